/* Stand-in for com.ibm.cics.core.model.DB2ConnectionType (product bundle com.ibm.cics.core.model): the installed DB2CONN type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IDB2Connection;

public class DB2ConnectionType extends AbstractCICSType<IDB2Connection> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final DB2ConnectionType INSTANCE = new DB2ConnectionType();

	public static DB2ConnectionType getInstance() {
		return INSTANCE;
	}

	private DB2ConnectionType() {
		super(IDB2Connection.class, "DB2CONN"); //$NON-NLS-1$
	}
}
