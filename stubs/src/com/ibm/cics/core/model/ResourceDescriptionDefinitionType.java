/* Stand-in for com.ibm.cics.core.model.ResourceDescriptionDefinitionType (product bundle com.ibm.cics.core.model): the resource description type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IResourceDescriptionDefinition;

public class ResourceDescriptionDefinitionType extends AbstractCICSType<IResourceDescriptionDefinition> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> LOGICAL_SCOPE_NAME = new CICSAttribute<String>("logicalScopeName", "LSREGSTR", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DESCRIPTION = new CICSAttribute<String>("description", "DESCRIPTION", String.class, null).maximumLength(58); //$NON-NLS-1$ //$NON-NLS-2$
	/** The resource groups of the description, blank-separated, in order (Add to Resource Description adds to them). */
	public static final CICSAttribute<String> GROUPS = new CICSAttribute<String>("groups", "GROUPS", String.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final ResourceDescriptionDefinitionType INSTANCE = new ResourceDescriptionDefinitionType();

	public static ResourceDescriptionDefinitionType getInstance() {
		return INSTANCE;
	}

	private ResourceDescriptionDefinitionType() {
		super(IResourceDescriptionDefinition.class, "RESDESC"); //$NON-NLS-1$
	}
}
