/* Stand-in for com.ibm.cics.core.model.DB2TransactionType (product bundle com.ibm.cics.core.model): the installed DB2TRAN type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IDB2Transaction;

public class DB2TransactionType extends AbstractCICSType<IDB2Transaction> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final DB2TransactionType INSTANCE = new DB2TransactionType();

	public static DB2TransactionType getInstance() {
		return INSTANCE;
	}

	private DB2TransactionType() {
		super(IDB2Transaction.class, "DB2TRAN"); //$NON-NLS-1$
	}
}
