/* Stand-in for com.ibm.cics.core.model.WorkloadTransactionGroupType (product bundle com.ibm.cics.core.model): the active transaction group type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IWorkloadTransactionGroup;

public class WorkloadTransactionGroupType extends AbstractCICSType<IWorkloadTransactionGroup> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> TRANSACTION_GROUP = new CICSAttribute<String>("transactionGroup", "TRANGRP", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final WorkloadTransactionGroupType INSTANCE = new WorkloadTransactionGroupType();

	public static WorkloadTransactionGroupType getInstance() {
		return INSTANCE;
	}

	private WorkloadTransactionGroupType() {
		super(IWorkloadTransactionGroup.class, "WLMATGRP"); //$NON-NLS-1$
	}
}
