/* Stand-in for com.ibm.cics.core.model.internal.WMQMonitorDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IWMQMonitorDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IWMQMonitorDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IWMQMonitorDefinition;

public abstract class WMQMonitorDefinition extends DelegatingObject implements IWMQMonitorDefinition {

	protected WMQMonitorDefinition(CICSObject handler) {
		super(handler);
	}
}
