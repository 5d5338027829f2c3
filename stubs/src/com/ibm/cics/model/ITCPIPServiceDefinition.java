/* Stand-in for com.ibm.cics.model.ITCPIPServiceDefinition (product bundle com.ibm.cics.model): a TCPIPSERVICE resource definition. */
package com.ibm.cics.model;

public interface ITCPIPServiceDefinition extends ICICSDefinition {

	enum AttachsecValue implements ICICSEnum {
		LOCAL, VERIFY, NOTAPPLIC, _UNSPECIFIED, N_A
	}

	enum AuthenticateValue implements ICICSEnum {
		NO, BASIC, CERTIFICATE, AUTOREGISTER, AUTOMATIC, ASSERTED, NOTAPPLIC, _UNSPECIFIED, N_A
	}

	enum ProtocolValue implements ICICSEnum {
		ECI, HTTP, IIOP, IPIC, USER, NOTAPPLIC, N_A
	}

	String getHost();

	String getTransaction();

	AuthenticateValue getAuthenticate();

	AttachsecValue getAttachsec();
}
