/* Stand-in for com.ibm.cics.core.model.internal.WorkloadDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IWorkloadDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IWorkloadDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IWorkloadDefinition;

public abstract class WorkloadDefinition extends DelegatingObject implements IWorkloadDefinition {

	protected WorkloadDefinition(CICSObject handler) {
		super(handler);
	}
}
