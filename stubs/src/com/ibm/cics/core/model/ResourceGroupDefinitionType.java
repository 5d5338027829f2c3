/* Stand-in for com.ibm.cics.core.model.ResourceGroupDefinitionType (product bundle com.ibm.cics.core.model): the resource group type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IResourceGroupDefinition;

public class ResourceGroupDefinitionType extends AbstractCICSType<IResourceGroupDefinition> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "RESGROUP", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DESCRIPTION = new CICSAttribute<String>("description", "DESCRIPTION", String.class, null).maximumLength(58); //$NON-NLS-1$ //$NON-NLS-2$

	private static final ResourceGroupDefinitionType INSTANCE = new ResourceGroupDefinitionType();

	public static ResourceGroupDefinitionType getInstance() {
		return INSTANCE;
	}

	private ResourceGroupDefinitionType() {
		super(IResourceGroupDefinition.class, "RESGROUP"); //$NON-NLS-1$
	}

	@Override
	public String getNameAttribute() {
		return "RESGROUP"; //$NON-NLS-1$
	}
}
