/* Stand-in for com.ibm.cics.core.model.WorkloadType (product bundle com.ibm.cics.core.model): the active workload type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IWorkload;

public class WorkloadType extends AbstractCICSType<IWorkload> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "WORKLOAD", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DEFAULT_TARGET_SCOPE = new CICSAttribute<String>("defaultTargetScope", "TARGET", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> OWNING_SYSTEM_ID = new CICSAttribute<String>("owningSystemID", "OWNER", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$

	private static final WorkloadType INSTANCE = new WorkloadType();

	public static WorkloadType getInstance() {
		return INSTANCE;
	}

	private WorkloadType() {
		super(IWorkload.class, "WLMAWORK"); //$NON-NLS-1$
	}

	@Override
	public String getNameAttribute() {
		return "WORKLOAD"; //$NON-NLS-1$
	}
}
