/* Stand-in for com.ibm.cics.core.model.PackagesetType (product bundle com.ibm.cics.core.model): the package set type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.IPackageset;

/**
 * Declares only four attributes, while the public PackagesetType declares more of the PKGSET
 * resource.
 */
public class PackagesetType extends AbstractCICSType<IPackageset> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> PACKAGESET_NAME = new CICSAttribute<String>("packagesetName", "PACKAGESET", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> REGION_NAME = new CICSAttribute<String>("regionName", "CICSSYS", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICICSEnums.EnablementValue> ENABLE_STATUS = new CICSAttribute<ICICSEnums.EnablementValue>("enableStatus", "ENABLESTATUS", ICICSEnums.EnablementValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final PackagesetType INSTANCE = new PackagesetType();

	public static PackagesetType getInstance() {
		return INSTANCE;
	}

	private PackagesetType() {
		super(IPackageset.class, "PKGSET"); //$NON-NLS-1$
	}
}
