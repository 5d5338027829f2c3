/* Stand-in for com.ibm.cics.core.model.LSRPoolType (product bundle com.ibm.cics.core.model): the installed LSRPOOL type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ILSRPool;

public class LSRPoolType extends AbstractCICSType<ILSRPool> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final LSRPoolType INSTANCE = new LSRPoolType();

	public static LSRPoolType getInstance() {
		return INSTANCE;
	}

	private LSRPoolType() {
		super(ILSRPool.class, "LSRPOOL"); //$NON-NLS-1$
	}
}
