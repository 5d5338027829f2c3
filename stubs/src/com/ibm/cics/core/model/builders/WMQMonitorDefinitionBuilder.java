/* Stand-in for com.ibm.cics.core.model.builders.WMQMonitorDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * WMQMONITOR definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.WMQMonitorDefinitionType;
import com.ibm.cics.model.IWMQMonitorDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class WMQMonitorDefinitionBuilder extends CICSDefinitionBuilder {

	public WMQMonitorDefinitionBuilder(String name, long version, String queueName, String monitorUserid) {
		super(WMQMonitorDefinitionType.getInstance(), name);
		setVersion(version);
		set(WMQMonitorDefinitionType.MQ_QUEUE_NAME, queueName);
		set(WMQMonitorDefinitionType.MONITOR_USER_ID, monitorUserid);
	}

	public WMQMonitorDefinitionBuilder(String name, long version, String queueName, String monitorUserid, IWMQMonitorDefinition seed) {
		super(WMQMonitorDefinitionType.getInstance(), name);
		setVersion(version);
		set(WMQMonitorDefinitionType.MQ_QUEUE_NAME, queueName);
		set(WMQMonitorDefinitionType.MONITOR_USER_ID, monitorUserid);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public WMQMonitorDefinitionBuilder(SMConnectionRecord values) {
		super(WMQMonitorDefinitionType.getInstance(), values);
	}

}
