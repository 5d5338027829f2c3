/* Stand-in for com.ibm.cics.core.model.builders.CMASToCMASLinkDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * CMASTOCMASLINK definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.CMASToCMASLinkDefinitionType;
import com.ibm.cics.model.ICMASToCMASLinkDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class CMASToCMASLinkDefinitionBuilder extends CICSDefinitionBuilder {

	public CMASToCMASLinkDefinitionBuilder(String name, String targetApplid, String sysid, ICMASToCMASLinkDefinition.ProtocolValue protocol, Long sendBuffer, Long receiveBuffer) {
		super(CMASToCMASLinkDefinitionType.getInstance(), name);
		set(CMASToCMASLinkDefinitionType.TARGETAPPL, targetApplid);
		set(CMASToCMASLinkDefinitionType.SYSID, sysid);
		set(CMASToCMASLinkDefinitionType.PROTOCOL, protocol);
		set(CMASToCMASLinkDefinitionType.SENDBUF, sendBuffer);
		set(CMASToCMASLinkDefinitionType.RECVBUF, receiveBuffer);
	}

	public CMASToCMASLinkDefinitionBuilder(String name, String targetApplid, String sysid, ICMASToCMASLinkDefinition.ProtocolValue protocol, Long sendBuffer, Long receiveBuffer, ICMASToCMASLinkDefinition seed) {
		super(CMASToCMASLinkDefinitionType.getInstance(), name);
		set(CMASToCMASLinkDefinitionType.TARGETAPPL, targetApplid);
		set(CMASToCMASLinkDefinitionType.SYSID, sysid);
		set(CMASToCMASLinkDefinitionType.PROTOCOL, protocol);
		set(CMASToCMASLinkDefinitionType.SENDBUF, sendBuffer);
		set(CMASToCMASLinkDefinitionType.RECVBUF, receiveBuffer);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public CMASToCMASLinkDefinitionBuilder(SMConnectionRecord values) {
		super(CMASToCMASLinkDefinitionType.getInstance(), values);
	}

	public void setRecvpfx(String value) {
		set(CMASToCMASLinkDefinitionType.RECVPFX, value);
	}

	public void setSecattach(String value) {
		set(CMASToCMASLinkDefinitionType.SECATTACH, value);
	}

	public void setSendpfx(String value) {
		set(CMASToCMASLinkDefinitionType.SENDPFX, value);
	}

}
