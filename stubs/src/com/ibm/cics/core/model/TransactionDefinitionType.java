/* Stand-in for com.ibm.cics.core.model.TransactionDefinitionType (product bundle com.ibm.cics.core.model): the TRANSACTION definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ITransactionDefinition;

/**
 * Shared instance for TRANDEF; PROGRAM_NAME maps to PROGRAM with eight characters, the other three
 * attributes to four.
 */
public class TransactionDefinitionType extends AbstractCICSDefinitionType<ITransactionDefinition> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> PROGRAM_NAME = new CICSAttribute<String>("programName", "PROGRAM", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> REMOTENAME = new CICSAttribute<String>("remotename", "REMOTENAME", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> REMOTESYSTEM = new CICSAttribute<String>("remotesystem", "REMOTESYSTEM", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$

	private static final TransactionDefinitionType INSTANCE = new TransactionDefinitionType();

	public static TransactionDefinitionType getInstance() {
		return INSTANCE;
	}

	private TransactionDefinitionType() {
		super(ITransactionDefinition.class, "TRANDEF"); //$NON-NLS-1$
	}
}
