/* Stand-in for com.ibm.cics.core.model.BundlePartType (product bundle com.ibm.cics.core.model): the bundle part type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IBundlePart;

public class BundlePartType extends AbstractCICSType<IBundlePart> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "BUNDLEPART", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> BUNDLE = new CICSAttribute<String>("bundle", "BUNDLE", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final BundlePartType INSTANCE = new BundlePartType();

	public static BundlePartType getInstance() {
		return INSTANCE;
	}

	private BundlePartType() {
		super(IBundlePart.class, "BUNDPART"); //$NON-NLS-1$
	}

	@Override
	public String getNameAttribute() {
		return "BUNDLEPART"; //$NON-NLS-1$
	}
}
