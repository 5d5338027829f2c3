/* Stand-in for com.ibm.cics.core.model.CorbaServerType (product bundle com.ibm.cics.core.model): the installed CORBASERVER type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.ICorbaServer;

public class CorbaServerType extends AbstractCICSType<ICorbaServer> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICICSEnums.EnablementValue> STATUS = new CICSAttribute<ICICSEnums.EnablementValue>("status", "ENABLESTATUS", ICICSEnums.EnablementValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final CorbaServerType INSTANCE = new CorbaServerType();

	public static CorbaServerType getInstance() {
		return INSTANCE;
	}

	private CorbaServerType() {
		super(ICorbaServer.class, "CORBASER"); //$NON-NLS-1$
	}
}
