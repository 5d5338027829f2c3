/* Stand-in for com.ibm.cics.core.model.internal.EnqueueModelDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IEnqueueModelDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IEnqueueModelDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IEnqueueModelDefinition;

public abstract class EnqueueModelDefinition extends DelegatingObject implements IEnqueueModelDefinition {

	protected EnqueueModelDefinition(CICSObject handler) {
		super(handler);
	}
}
