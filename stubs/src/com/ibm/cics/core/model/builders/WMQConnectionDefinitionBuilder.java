/* Stand-in for com.ibm.cics.core.model.builders.WMQConnectionDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * WMQCONNECTION definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.WMQConnectionDefinitionType;
import com.ibm.cics.model.IWMQConnectionDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class WMQConnectionDefinitionBuilder extends CICSDefinitionBuilder {

	public WMQConnectionDefinitionBuilder(String name, long version, String queueManagerName) {
		super(WMQConnectionDefinitionType.getInstance(), name);
		setVersion(version);
		set(WMQConnectionDefinitionType.MQNAME, queueManagerName);
	}

	public WMQConnectionDefinitionBuilder(String name, long version, String queueManagerName, IWMQConnectionDefinition seed) {
		super(WMQConnectionDefinitionType.getInstance(), name);
		setVersion(version);
		set(WMQConnectionDefinitionType.MQNAME, queueManagerName);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public WMQConnectionDefinitionBuilder(SMConnectionRecord values) {
		super(WMQConnectionDefinitionType.getInstance(), values);
	}

}
