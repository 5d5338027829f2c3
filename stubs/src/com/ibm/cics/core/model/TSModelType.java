/* Stand-in for com.ibm.cics.core.model.TSModelType (product bundle com.ibm.cics.core.model): the installed TSMODEL type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ITSModel;

public class TSModelType extends AbstractCICSType<ITSModel> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final TSModelType INSTANCE = new TSModelType();

	public static TSModelType getInstance() {
		return INSTANCE;
	}

	private TSModelType() {
		super(ITSModel.class, "TSMODEL"); //$NON-NLS-1$
	}
}
