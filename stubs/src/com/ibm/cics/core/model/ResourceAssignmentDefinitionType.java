/* Stand-in for com.ibm.cics.core.model.ResourceAssignmentDefinitionType (product bundle com.ibm.cics.core.model): the resource assignment type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IResourceAssignmentDefinition;

public class ResourceAssignmentDefinitionType extends AbstractCICSType<IResourceAssignmentDefinition> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> RESOURCE_TYPE = new CICSAttribute<String>("resourceType", "RESTYPE", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<IResourceAssignmentDefinition.OverrideScopeValue> OVERRIDE_SCOPE = new CICSAttribute<IResourceAssignmentDefinition.OverrideScopeValue>("overrideScope", "OVERRIDE", IResourceAssignmentDefinition.OverrideScopeValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<IResourceAssignmentDefinition.ResourceUsageValue> RESOURCE_USAGE = new CICSAttribute<IResourceAssignmentDefinition.ResourceUsageValue>("resourceUsage", "USAGE", IResourceAssignmentDefinition.ResourceUsageValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<IResourceAssignmentDefinition.ResourceUsageQualifierValue> RESOURCE_USAGE_QUALIFIER = new CICSAttribute<IResourceAssignmentDefinition.ResourceUsageQualifierValue>("resourceUsageQualifier", "RUSAGE", IResourceAssignmentDefinition.ResourceUsageQualifierValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DESCRIPTION = new CICSAttribute<String>("description", "DESCRIPTION", String.class, null).maximumLength(58); //$NON-NLS-1$ //$NON-NLS-2$

	private static final ResourceAssignmentDefinitionType INSTANCE = new ResourceAssignmentDefinitionType();

	public static ResourceAssignmentDefinitionType getInstance() {
		return INSTANCE;
	}

	private ResourceAssignmentDefinitionType() {
		super(IResourceAssignmentDefinition.class, "RASGNDEF"); //$NON-NLS-1$
	}
}
