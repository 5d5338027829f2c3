/* Stand-in for com.ibm.cics.core.model.internal.WMQConnectionDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IWMQConnectionDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IWMQConnectionDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IWMQConnectionDefinition;

public abstract class WMQConnectionDefinition extends DelegatingObject implements IWMQConnectionDefinition {

	protected WMQConnectionDefinition(CICSObject handler) {
		super(handler);
	}
}
