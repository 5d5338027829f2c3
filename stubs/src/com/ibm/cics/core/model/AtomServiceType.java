/* Stand-in for com.ibm.cics.core.model.AtomServiceType (product bundle com.ibm.cics.core.model): the installed ATOMSERVICE type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IAtomService;
import com.ibm.cics.model.ICICSEnums;

public class AtomServiceType extends AbstractCICSType<IAtomService> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICICSEnums.EnablementValue> STATUS = new CICSAttribute<ICICSEnums.EnablementValue>("status", "ENABLESTATUS", ICICSEnums.EnablementValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final AtomServiceType INSTANCE = new AtomServiceType();

	public static AtomServiceType getInstance() {
		return INSTANCE;
	}

	private AtomServiceType() {
		super(IAtomService.class, "ATOMSERV"); //$NON-NLS-1$
	}
}
