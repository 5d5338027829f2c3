/* Stand-in for com.ibm.cics.core.model.ApplicationDefinitionType (product bundle com.ibm.cics.core.model): the application definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IApplicationDefinition;

public class ApplicationDefinitionType extends AbstractCICSType<IApplicationDefinition> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DESCRIPTION = new CICSAttribute<String>("description", "DESCRIPTION", String.class, null).maximumLength(58); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> PLATFORM_DEFINITION = new CICSAttribute<String>("platformDefinition", "PLATDEF", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> MAJOR_VERSION = new CICSAttribute<Long>("majorVersion", "MAJORVER", Long.class, Long.valueOf(1)); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> MINOR_VERSION = new CICSAttribute<Long>("minorVersion", "MINORVER", Long.class, Long.valueOf(0)); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> MICRO_VERSION = new CICSAttribute<Long>("microVersion", "MICROVER", Long.class, Long.valueOf(0)); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> APPLICATION_DIRECTORY = new CICSAttribute<String>("applicationDirectory", "APPLDIR", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> BINDING_DIRECTORY = new CICSAttribute<String>("bindingDirectory", "BINDDIR", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$

	private static final ApplicationDefinitionType INSTANCE = new ApplicationDefinitionType();

	public static ApplicationDefinitionType getInstance() {
		return INSTANCE;
	}

	private ApplicationDefinitionType() {
		super(IApplicationDefinition.class, "APPLDEF"); //$NON-NLS-1$
	}
}
