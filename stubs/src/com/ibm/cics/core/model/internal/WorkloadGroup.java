/* Stand-in for com.ibm.cics.core.model.internal.WorkloadGroup (product bundle com.ibm.cics.core.model): the
 * implementation type of IWorkloadGroup objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IWorkloadGroup). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IWorkloadGroup;

public abstract class WorkloadGroup extends DelegatingObject implements IWorkloadGroup {

	protected WorkloadGroup(CICSObject handler) {
		super(handler);
	}
}
