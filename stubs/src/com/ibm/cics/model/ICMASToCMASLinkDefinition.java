/* Stand-in for com.ibm.cics.model.ICMASToCMASLinkDefinition (product bundle com.ibm.cics.model): a CMAS to CMAS link definition (CMTCMDEF). */
package com.ibm.cics.model;

public interface ICMASToCMASLinkDefinition extends ICPSMDefinition {

	enum ProtocolValue implements ICICSEnum {
		LU62, MRO, TCPIP, N_A
	}
}
