/* Stand-in for com.ibm.cics.core.model.TransactionClassType (product bundle com.ibm.cics.core.model): the installed TRANCLASS type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ITransactionClass;

public class TransactionClassType extends AbstractCICSType<ITransactionClass> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final TransactionClassType INSTANCE = new TransactionClassType();

	public static TransactionClassType getInstance() {
		return INSTANCE;
	}

	private TransactionClassType() {
		super(ITransactionClass.class, "TRANCLAS"); //$NON-NLS-1$
	}
}
