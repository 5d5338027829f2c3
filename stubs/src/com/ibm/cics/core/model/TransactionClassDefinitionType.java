/* Stand-in for com.ibm.cics.core.model.TransactionClassDefinitionType (product bundle com.ibm.cics.core.model): the TRANCLASS definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ITransactionClassDefinition;

/**
 * Shared definition type for TCLDEF, declaring no attribute constants.
 */
public class TransactionClassDefinitionType extends AbstractCICSDefinitionType<ITransactionClassDefinition> {

	private static final TransactionClassDefinitionType INSTANCE = new TransactionClassDefinitionType();

	public static TransactionClassDefinitionType getInstance() {
		return INSTANCE;
	}

	private TransactionClassDefinitionType() {
		super(ITransactionClassDefinition.class, "TCLDEF"); //$NON-NLS-1$
	}
}
