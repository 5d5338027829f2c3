/* Stand-in for com.ibm.cics.core.model.IPICConnectionType (product bundle com.ibm.cics.core.model): the installed IPCONN type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IIPICConnection;

public class IPICConnectionType extends AbstractCICSType<IIPICConnection> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final IPICConnectionType INSTANCE = new IPICConnectionType();

	public static IPICConnectionType getInstance() {
		return INSTANCE;
	}

	private IPICConnectionType() {
		super(IIPICConnection.class, "IPCONN"); //$NON-NLS-1$
	}
}
