/* Stand-in for com.ibm.cics.core.model.WMQMonitorDefinitionType (product bundle com.ibm.cics.core.model): the MQMONITOR definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IWMQMonitorDefinition;

/**
 * Shared instance for MQMONDEF; MQ_QUEUE_NAME maps to QNAME and MONITOR_USER_ID to MONUSERID.
 */
public class WMQMonitorDefinitionType extends AbstractCICSDefinitionType<IWMQMonitorDefinition> {

	public static final CICSAttribute<String> MQ_QUEUE_NAME = new CICSAttribute<String>("mqQueueName", "QNAME", String.class, null).maximumLength(48); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> MONITOR_USER_ID = new CICSAttribute<String>("monitorUserId", "MONUSERID", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final WMQMonitorDefinitionType INSTANCE = new WMQMonitorDefinitionType();

	public static WMQMonitorDefinitionType getInstance() {
		return INSTANCE;
	}

	private WMQMonitorDefinitionType() {
		super(IWMQMonitorDefinition.class, "MQMONDEF"); //$NON-NLS-1$
	}
}
