/* Stand-in for com.ibm.cics.core.model.RegionType (product bundle com.ibm.cics.core.model): the CICS region type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IRegion;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.IScopedContext;

public class RegionType extends AbstractCICSType<IRegion> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "CICSSYS", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> CICS_RELEASE = new CICSAttribute<String>("CICSRelease", "RELEASE", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> CICSTS_LEVEL = new CICSAttribute<String>("CICSTSLevel", "CICSTSLEVEL", String.class, null).maximumLength(6); //$NON-NLS-1$ //$NON-NLS-2$

	private static final RegionType INSTANCE = new RegionType();

	public static RegionType getInstance() {
		return INSTANCE;
	}

	private RegionType() {
		super(IRegion.class, "CICSRGN"); //$NON-NLS-1$
	}

	@Override
	public String getNameAttribute() {
		return "CICSSYS"; //$NON-NLS-1$
	}

	/** The key of the region of the scope (a region's objects each name it by CICSSYS). */
	public static IPrimaryKey getPrimaryKey(IScopedContext context) {
		return CICSObjectPrimaryKey.create(context, NAME, context.getScope());
	}
}
