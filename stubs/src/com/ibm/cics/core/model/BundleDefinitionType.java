/* Stand-in for com.ibm.cics.core.model.BundleDefinitionType (product bundle com.ibm.cics.core.model): the BUNDLE definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IBundleDefinition;
import com.ibm.cics.model.ICICSEnums;

public class BundleDefinitionType extends AbstractCICSDefinitionType<IBundleDefinition> {

	public static final CICSAttribute<String> BUNDLEDIR = new CICSAttribute<String>("bundledir", "BUNDLEDIR", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICICSEnums.EnablementValue> STATUS = new CICSAttribute<ICICSEnums.EnablementValue>("status", "STATUS", ICICSEnums.EnablementValue.class, ICICSEnums.EnablementValue.ENABLED); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> BASESCOPE = new CICSAttribute<String>("basescope", "BASESCOPE", String.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final BundleDefinitionType INSTANCE = new BundleDefinitionType();

	public static BundleDefinitionType getInstance() {
		return INSTANCE;
	}

	private BundleDefinitionType() {
		super(IBundleDefinition.class, "BUNDDEF"); //$NON-NLS-1$
	}
}
