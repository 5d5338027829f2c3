/* Stand-in for com.ibm.cics.core.model.builders.TCPIPServiceDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * TCPIPSERVICE definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.TCPIPServiceDefinitionType;
import com.ibm.cics.model.ITCPIPServiceDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class TCPIPServiceDefinitionBuilder extends CICSDefinitionBuilder {

	public TCPIPServiceDefinitionBuilder(String name, long version, String host, Long portNumber, String transaction, ITCPIPServiceDefinition.ProtocolValue protocol, ITCPIPServiceDefinition.AuthenticateValue authenticate, ITCPIPServiceDefinition.AttachsecValue attachsec) {
		super(TCPIPServiceDefinitionType.getInstance(), name);
		setVersion(version);
		set(TCPIPServiceDefinitionType.HOST, host);
		set(TCPIPServiceDefinitionType.PORTNUMBER, portNumber);
		set(TCPIPServiceDefinitionType.TRANSACTION, transaction);
		set(TCPIPServiceDefinitionType.PROTOCOL, protocol);
		set(TCPIPServiceDefinitionType.AUTHENTICATE, authenticate);
		set(TCPIPServiceDefinitionType.ATTACHSEC, attachsec);
	}

	public TCPIPServiceDefinitionBuilder(String name, long version, String host, Long portNumber, String transaction, ITCPIPServiceDefinition.ProtocolValue protocol, ITCPIPServiceDefinition.AuthenticateValue authenticate, ITCPIPServiceDefinition.AttachsecValue attachsec, ITCPIPServiceDefinition seed) {
		super(TCPIPServiceDefinitionType.getInstance(), name);
		setVersion(version);
		set(TCPIPServiceDefinitionType.HOST, host);
		set(TCPIPServiceDefinitionType.PORTNUMBER, portNumber);
		set(TCPIPServiceDefinitionType.TRANSACTION, transaction);
		set(TCPIPServiceDefinitionType.PROTOCOL, protocol);
		set(TCPIPServiceDefinitionType.AUTHENTICATE, authenticate);
		set(TCPIPServiceDefinitionType.ATTACHSEC, attachsec);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public TCPIPServiceDefinitionBuilder(SMConnectionRecord values) {
		super(TCPIPServiceDefinitionType.getInstance(), values);
	}

	public void setUrm(String value) {
		set(TCPIPServiceDefinitionType.URM, value);
	}

}
