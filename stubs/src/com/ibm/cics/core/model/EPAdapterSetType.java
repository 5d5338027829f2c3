/* Stand-in for com.ibm.cics.core.model.EPAdapterSetType (product bundle com.ibm.cics.core.model): the EP adapter set type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.IEPAdapterSet;

public class EPAdapterSetType extends AbstractCICSType<IEPAdapterSet> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(32); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICICSEnums.EnablementValue> STATUS = new CICSAttribute<ICICSEnums.EnablementValue>("status", "ENABLESTATUS", ICICSEnums.EnablementValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final EPAdapterSetType INSTANCE = new EPAdapterSetType();

	public static EPAdapterSetType getInstance() {
		return INSTANCE;
	}

	private EPAdapterSetType() {
		super(IEPAdapterSet.class, "EPADSET"); //$NON-NLS-1$
	}
}
