/* Stand-in for com.ibm.cics.core.model.DB2ConnectionDefinitionType (product bundle com.ibm.cics.core.model): the DB2CONN definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IDB2ConnectionDefinition;

public class DB2ConnectionDefinitionType extends AbstractCICSDefinitionType<IDB2ConnectionDefinition> {

	private static final DB2ConnectionDefinitionType INSTANCE = new DB2ConnectionDefinitionType();

	public static DB2ConnectionDefinitionType getInstance() {
		return INSTANCE;
	}

	private DB2ConnectionDefinitionType() {
		super(IDB2ConnectionDefinition.class, "DB2CDEF"); //$NON-NLS-1$
	}
}
