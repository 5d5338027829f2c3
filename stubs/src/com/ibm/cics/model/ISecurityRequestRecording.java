/* Stand-in for com.ibm.cics.model.ISecurityRequestRecording (product bundle com.ibm.cics.model): a security request recording (SRR) of a region (SECRECRD). */
package com.ibm.cics.model;

public interface ISecurityRequestRecording extends ICICSResource {

	enum OriginFacilityTypeValue implements ICICSEnum {
		APPC, ASRUNTRAN, BRIDGE, EVENT, IIOP, IPIC, IPECI, JVMSERVER, LU61, NONE, MRO, NODEJSAPP, RRSUR, RZINSTOR, SOCKET, START, STARTTERM, SCHEDULER, TERMINAL, TRANDATA, WEB, XMRUNTRAN, N_A
	}

	enum OriginIpFamilyValue implements ICICSEnum {
		IPV4, IPV6, NOTAPPLIC, N_A
	}
}
