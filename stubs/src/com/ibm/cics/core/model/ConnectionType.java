/* Stand-in for com.ibm.cics.core.model.ConnectionType (product bundle com.ibm.cics.core.model): the installed CONNECTION type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IConnection;

public class ConnectionType extends AbstractCICSType<IConnection> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$

	private static final ConnectionType INSTANCE = new ConnectionType();

	public static ConnectionType getInstance() {
		return INSTANCE;
	}

	private ConnectionType() {
		super(IConnection.class, "CONNECT"); //$NON-NLS-1$
	}
}
