/* Stand-in for com.ibm.cics.core.model.WorkloadGroupType (product bundle com.ibm.cics.core.model): the workload group type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IWorkloadGroup;

public class WorkloadGroupType extends AbstractCICSType<IWorkloadGroup> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DESCRIPTION = new CICSAttribute<String>("description", "DESCRIPTION", String.class, null).maximumLength(58); //$NON-NLS-1$ //$NON-NLS-2$

	private static final WorkloadGroupType INSTANCE = new WorkloadGroupType();

	public static WorkloadGroupType getInstance() {
		return INSTANCE;
	}

	private WorkloadGroupType() {
		super(IWorkloadGroup.class, "WLMGROUP"); //$NON-NLS-1$
	}
}
