/* Stand-in for com.ibm.cics.core.model.ApplicationType (product bundle com.ibm.cics.core.model): the application type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IApplication;

public class ApplicationType extends AbstractCICSType<IApplication> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<IApplication.EnableStatusValue> ENABLE_STATUS = new CICSAttribute<IApplication.EnableStatusValue>("enableStatus", "ENABLESTATUS", IApplication.EnableStatusValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> PLATFORM_DEFINITION_NAME = new CICSAttribute<String>("platformDefinitionName", "PLATDEF", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> APPLICATION_DEFINITION_NAME = new CICSAttribute<String>("applicationDefinitionName", "APPLDEF", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> PLATFORM_NAME = new CICSAttribute<String>("platformName", "PLATFORM", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> MAJOR_VERSION = new CICSAttribute<Long>("majorVersion", "MAJORVER", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> MINOR_VERSION = new CICSAttribute<Long>("minorVersion", "MINORVER", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> MICRO_VERSION = new CICSAttribute<Long>("microVersion", "MICROVER", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final ApplicationType INSTANCE = new ApplicationType();

	public static ApplicationType getInstance() {
		return INSTANCE;
	}

	private ApplicationType() {
		super(IApplication.class, "APPLCTN"); //$NON-NLS-1$
	}
}
