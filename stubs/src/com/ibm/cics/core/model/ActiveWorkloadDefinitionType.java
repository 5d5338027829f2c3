/* Stand-in for com.ibm.cics.core.model.ActiveWorkloadDefinitionType (product bundle com.ibm.cics.core.model): the active workload definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IActiveWorkloadDefinition;

public class ActiveWorkloadDefinitionType extends AbstractCICSType<IActiveWorkloadDefinition> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> WORKLOAD = new CICSAttribute<String>("workload", "WORKLOAD", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> WORKLOAD_OWNER = new CICSAttribute<String>("workloadOwner", "OWNER", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> TARGET_SCOPE = new CICSAttribute<String>("targetScope", "TARGET", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> TRANSACTION_GROUP = new CICSAttribute<String>("transactionGroup", "TRANGRP", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> LU_NAME = new CICSAttribute<String>("luName", "LUNAME", String.class, null).maximumLength(17); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> USER_ID = new CICSAttribute<String>("userId", "USERID", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> PROCESS_TYPE = new CICSAttribute<String>("processType", "PROCESSTYPE", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final ActiveWorkloadDefinitionType INSTANCE = new ActiveWorkloadDefinitionType();

	public static ActiveWorkloadDefinitionType getInstance() {
		return INSTANCE;
	}

	private ActiveWorkloadDefinitionType() {
		super(IActiveWorkloadDefinition.class, "WLMAWDEF"); //$NON-NLS-1$
	}
}
