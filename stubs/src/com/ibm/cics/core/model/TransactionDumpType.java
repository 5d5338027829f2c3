/* Stand-in for com.ibm.cics.core.model.TransactionDumpType (product bundle com.ibm.cics.core.model): the transaction dump code type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ITransactionDump;

public class TransactionDumpType extends AbstractCICSType<ITransactionDump> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$

	private static final TransactionDumpType INSTANCE = new TransactionDumpType();

	public static TransactionDumpType getInstance() {
		return INSTANCE;
	}

	private TransactionDumpType() {
		super(ITransactionDump.class, "TRANDUMP"); //$NON-NLS-1$
	}
}
