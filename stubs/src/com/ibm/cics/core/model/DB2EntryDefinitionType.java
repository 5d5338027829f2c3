/* Stand-in for com.ibm.cics.core.model.DB2EntryDefinitionType (product bundle com.ibm.cics.core.model): the DB2ENTRY definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IDB2EntryDefinition;

public class DB2EntryDefinitionType extends AbstractCICSDefinitionType<IDB2EntryDefinition> {

	private static final DB2EntryDefinitionType INSTANCE = new DB2EntryDefinitionType();

	public static DB2EntryDefinitionType getInstance() {
		return INSTANCE;
	}

	private DB2EntryDefinitionType() {
		super(IDB2EntryDefinition.class, "DB2EDEF"); //$NON-NLS-1$
	}
}
