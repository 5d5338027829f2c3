/* Stand-in for com.ibm.cics.core.model.EPAdapterType (product bundle com.ibm.cics.core.model): the EP adapter type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.IEPAdapter;

public class EPAdapterType extends AbstractCICSType<IEPAdapter> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(32); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICICSEnums.EnablementValue> STATUS = new CICSAttribute<ICICSEnums.EnablementValue>("status", "ENABLESTATUS", ICICSEnums.EnablementValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final EPAdapterType INSTANCE = new EPAdapterType();

	public static EPAdapterType getInstance() {
		return INSTANCE;
	}

	private EPAdapterType() {
		super(IEPAdapter.class, "EPADAPT"); //$NON-NLS-1$
	}
}
