/* Stand-in for com.ibm.cics.core.model.internal.TDQueueDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of ITDQueueDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering ITDQueueDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.ITDQueueDefinition;

public abstract class TDQueueDefinition extends DelegatingObject implements ITDQueueDefinition {

	protected TDQueueDefinition(CICSObject handler) {
		super(handler);
	}
}
