/* Stand-in for com.ibm.cics.core.model.BundleType (product bundle com.ibm.cics.core.model): the installed bundle type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IBundle;
import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.IScopedContext;

public class BundleType extends AbstractCICSType<IBundle> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> BUNDLE_ID = new CICSAttribute<String>("bundleID", "BUNDLEID", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> MGMTPART = new CICSAttribute<String>("mgmtpart", "MGMTPART", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICICSEnums.EnablementValue> STATUS = new CICSAttribute<ICICSEnums.EnablementValue>("status", "ENABLESTATUS", ICICSEnums.EnablementValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> MAJOR_VERSION = new CICSAttribute<Long>("majorVersion", "MAJORVERSION", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> MINOR_VERSION = new CICSAttribute<Long>("minorVersion", "MINORVERSION", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> MICRO_VERSION = new CICSAttribute<Long>("microVersion", "MICROVERSION", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final BundleType INSTANCE = new BundleType();

	public static BundleType getInstance() {
		return INSTANCE;
	}

	private BundleType() {
		super(IBundle.class, "BUNDLE"); //$NON-NLS-1$
	}

	/** The key of the bundle of that name installed in the region or regions of the context. */
	public static IPrimaryKey getPrimaryKey(IScopedContext context, String name) {
		return CICSObjectPrimaryKey.create(context, NAME, name);
	}
}
