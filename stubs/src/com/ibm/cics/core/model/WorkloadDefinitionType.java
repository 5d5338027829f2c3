/* Stand-in for com.ibm.cics.core.model.WorkloadDefinitionType (product bundle com.ibm.cics.core.model): the workload definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IWorkloadDefinition;

/**
 * Shared instance for WLMDEF, built on AbstractCICSType rather than the definition base;
 * TARGET_SCOPE maps to TARGET and LU_NAME allows 17 characters.
 */
public class WorkloadDefinitionType extends AbstractCICSType<IWorkloadDefinition> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> TARGET_SCOPE = new CICSAttribute<String>("targetScope", "TARGET", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> LU_NAME = new CICSAttribute<String>("luName", "LUNAME", String.class, null).maximumLength(17); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> USER_ID = new CICSAttribute<String>("userId", "USERID", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DESCRIPTION = new CICSAttribute<String>("description", "DESCRIPTION", String.class, null).maximumLength(58); //$NON-NLS-1$ //$NON-NLS-2$

	private static final WorkloadDefinitionType INSTANCE = new WorkloadDefinitionType();

	public static WorkloadDefinitionType getInstance() {
		return INSTANCE;
	}

	private WorkloadDefinitionType() {
		super(IWorkloadDefinition.class, "WLMDEF"); //$NON-NLS-1$
	}
}
