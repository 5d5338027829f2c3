/* Stand-in for com.ibm.cics.core.model.internal.WorkloadSpecification (product bundle com.ibm.cics.core.model): the
 * implementation type of IWorkloadSpecification objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IWorkloadSpecification). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IWorkloadSpecification;

public abstract class WorkloadSpecification extends DelegatingObject implements IWorkloadSpecification {

	protected WorkloadSpecification(CICSObject handler) {
		super(handler);
	}
}
