/* Stand-in for com.ibm.cics.core.model.WMQMonitorType (product bundle com.ibm.cics.core.model): the installed MQMONITOR type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IWMQMonitor;

public class WMQMonitorType extends AbstractCICSType<IWMQMonitor> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final WMQMonitorType INSTANCE = new WMQMonitorType();

	public static WMQMonitorType getInstance() {
		return INSTANCE;
	}

	private WMQMonitorType() {
		super(IWMQMonitor.class, "MQMON"); //$NON-NLS-1$
	}
}
