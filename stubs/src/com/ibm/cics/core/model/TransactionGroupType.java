/* Stand-in for com.ibm.cics.core.model.TransactionGroupType (product bundle com.ibm.cics.core.model): the transaction group type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ITransactionGroup;

/**
 * Shared instance for TRANGRP; MATCH_KEY maps to MATCH with default LUNAME, STATUS defaults to
 * ACTIVE, NAME and DESCRIPTION to null.
 */
public class TransactionGroupType extends AbstractCICSType<ITransactionGroup> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DESCRIPTION = new CICSAttribute<String>("description", "DESCRIPTION", String.class, null).maximumLength(58); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ITransactionGroup.MatchKeyValue> MATCH_KEY = new CICSAttribute<ITransactionGroup.MatchKeyValue>("matchKey", "MATCH", ITransactionGroup.MatchKeyValue.class, ITransactionGroup.MatchKeyValue.LUNAME); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ITransactionGroup.StatusValue> STATUS = new CICSAttribute<ITransactionGroup.StatusValue>("status", "STATUS", ITransactionGroup.StatusValue.class, ITransactionGroup.StatusValue.ACTIVE); //$NON-NLS-1$ //$NON-NLS-2$

	private static final TransactionGroupType INSTANCE = new TransactionGroupType();

	public static TransactionGroupType getInstance() {
		return INSTANCE;
	}

	private TransactionGroupType() {
		super(ITransactionGroup.class, "TRANGRP"); //$NON-NLS-1$
	}
}
