/* Stand-in for com.ibm.cics.core.model.WMQConnectionType (product bundle com.ibm.cics.core.model): the installed MQCONN type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IWMQConnection;

public class WMQConnectionType extends AbstractCICSType<IWMQConnection> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final WMQConnectionType INSTANCE = new WMQConnectionType();

	public static WMQConnectionType getInstance() {
		return INSTANCE;
	}

	private WMQConnectionType() {
		super(IWMQConnection.class, "MQCONN"); //$NON-NLS-1$
	}
}
