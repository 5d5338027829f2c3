/* Stand-in for com.ibm.cics.core.model.ManagementPartType (product bundle com.ibm.cics.core.model): the management part type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IManagementPart;

/**
 * Declares only ten attributes, while the public ManagementPartType declares more of the MGMTPART
 * resource.
 */
public class ManagementPartType extends AbstractCICSType<IManagementPart> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> APPLICATION_DEFINITION_NAME = new CICSAttribute<String>("applicationDefinitionName", "APPLDEF", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> PLATFORM_DEFINITION_NAME = new CICSAttribute<String>("platformDefinitionName", "PLATDEF", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> PLATFORM_NAME = new CICSAttribute<String>("platformName", "PLATFORM", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> REGION_TYPE = new CICSAttribute<String>("regionType", "REGIONTYPE", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<IManagementPart.AvailabilityValue> AVAILABILITY = new CICSAttribute<IManagementPart.AvailabilityValue>("availability", "AVAILABILITY", IManagementPart.AvailabilityValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> BUNDLE_ID = new CICSAttribute<String>("bundleID", "BUNDLEID", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> BUNDLE_MAJOR_VERSION = new CICSAttribute<Long>("bundleMajorVersion", "BUNDLEMAJORVER", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> BUNDLE_MINOR_VERSION = new CICSAttribute<Long>("bundleMinorVersion", "BUNDLEMINORVER", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> BUNDLE_MICRO_VERSION = new CICSAttribute<Long>("bundleMicroVersion", "BUNDLEMICROVER", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final ManagementPartType INSTANCE = new ManagementPartType();

	public static ManagementPartType getInstance() {
		return INSTANCE;
	}

	private ManagementPartType() {
		super(IManagementPart.class, "MGMTPART"); //$NON-NLS-1$
	}
}
