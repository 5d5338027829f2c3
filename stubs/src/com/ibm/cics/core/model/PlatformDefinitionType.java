/* Stand-in for com.ibm.cics.core.model.PlatformDefinitionType (product bundle com.ibm.cics.core.model): the platform definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IPlatformDefinition;

/**
 * Declares only three attributes, while the public class declares more.
 */
public class PlatformDefinitionType extends AbstractCICSType<IPlatformDefinition> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> PLATFORM_DIRECTORY = new CICSAttribute<String>("platformDirectory", "PLATDIR", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DESCRIPTION = new CICSAttribute<String>("description", "DESCRIPTION", String.class, null).maximumLength(58); //$NON-NLS-1$ //$NON-NLS-2$

	private static final PlatformDefinitionType INSTANCE = new PlatformDefinitionType();

	public static PlatformDefinitionType getInstance() {
		return INSTANCE;
	}

	private PlatformDefinitionType() {
		super(IPlatformDefinition.class, "PLATDEF"); //$NON-NLS-1$
	}
}
