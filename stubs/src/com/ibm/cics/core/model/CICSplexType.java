/* Stand-in for com.ibm.cics.core.model.CICSplexType (product bundle com.ibm.cics.core.model): the CICSplex type, as a CMAS knows them. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSplex;

public class CICSplexType extends AbstractCICSType<ICICSplex> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> CMAS_NAME = new CICSAttribute<String>("CMASName", "CMASNAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final CICSplexType INSTANCE = new CICSplexType();

	public static CICSplexType getInstance() {
		return INSTANCE;
	}

	private CICSplexType() {
		super(ICICSplex.class, "CICSPLEX"); //$NON-NLS-1$
	}
}
