/* Stand-in for com.ibm.cics.core.model.builders.IPICConnectionDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * IPICCONNECTION definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.IPICConnectionDefinitionType;
import com.ibm.cics.model.IIPICConnectionDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class IPICConnectionDefinitionBuilder extends CICSDefinitionBuilder {

	public IPICConnectionDefinitionBuilder(String name, Long version, Long port, String tcpipService, String applid, String host, Long receiveCount, Long sendCount) {
		super(IPICConnectionDefinitionType.getInstance(), name);
		setVersion(version == null ? 0 : version.longValue());
		set(IPICConnectionDefinitionType.PORT, port);
		set(IPICConnectionDefinitionType.TCPIP_SERVICE, tcpipService);
		set(IPICConnectionDefinitionType.APPLICATION_ID, applid);
		set(IPICConnectionDefinitionType.HOST, host);
		set(IPICConnectionDefinitionType.RECEIVECOUNT, receiveCount);
		set(IPICConnectionDefinitionType.SENDCOUNT, sendCount);
	}

	public IPICConnectionDefinitionBuilder(String name, Long version, Long port, String tcpipService, String applid, String host, Long receiveCount, Long sendCount, IIPICConnectionDefinition seed) {
		super(IPICConnectionDefinitionType.getInstance(), name);
		setVersion(version == null ? 0 : version.longValue());
		set(IPICConnectionDefinitionType.PORT, port);
		set(IPICConnectionDefinitionType.TCPIP_SERVICE, tcpipService);
		set(IPICConnectionDefinitionType.APPLICATION_ID, applid);
		set(IPICConnectionDefinitionType.HOST, host);
		set(IPICConnectionDefinitionType.RECEIVECOUNT, receiveCount);
		set(IPICConnectionDefinitionType.SENDCOUNT, sendCount);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public IPICConnectionDefinitionBuilder(SMConnectionRecord values) {
		super(IPICConnectionDefinitionType.getInstance(), values);
	}

}
