/* Stand-in for com.ibm.cics.core.model.ManagedRegionType (product bundle com.ibm.cics.core.model): the managed region (MAS) type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IManagedRegion;

public class ManagedRegionType extends AbstractCICSType<IManagedRegion> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<IManagedRegion.StateValue> STATE = new CICSAttribute<IManagedRegion.StateValue>("state", "STATE", IManagedRegion.StateValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final ManagedRegionType INSTANCE = new ManagedRegionType();

	public static ManagedRegionType getInstance() {
		return INSTANCE;
	}

	private ManagedRegionType() {
		super(IManagedRegion.class, "MAS"); //$NON-NLS-1$
	}
}
