/* Stand-in for com.ibm.cics.core.model.DB2TransactionDefinitionType (product bundle com.ibm.cics.core.model): the DB2TRAN definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IDB2TransactionDefinition;

public class DB2TransactionDefinitionType extends AbstractCICSDefinitionType<IDB2TransactionDefinition> {

	public static final CICSAttribute<String> DB2_ENTRY = new CICSAttribute<String>("DB2Entry", "ENTRY", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> TRANSACTION = new CICSAttribute<String>("transaction", "TRANSID", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> USERDATA_1 = new CICSAttribute<String>("userdata1", "USERDATA1", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> USERDATA_2 = new CICSAttribute<String>("userdata2", "USERDATA2", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> USERDATA_3 = new CICSAttribute<String>("userdata3", "USERDATA3", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final DB2TransactionDefinitionType INSTANCE = new DB2TransactionDefinitionType();

	public static DB2TransactionDefinitionType getInstance() {
		return INSTANCE;
	}

	private DB2TransactionDefinitionType() {
		super(IDB2TransactionDefinition.class, "DB2TDEF"); //$NON-NLS-1$
	}
}
