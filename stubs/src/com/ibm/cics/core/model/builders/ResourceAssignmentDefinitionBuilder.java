/* Stand-in for com.ibm.cics.core.model.builders.ResourceAssignmentDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * RESOURCEASSIGNMENT definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.ResourceAssignmentDefinitionType;
import com.ibm.cics.model.IResourceAssignmentDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class ResourceAssignmentDefinitionBuilder extends CICSDefinitionBuilder {

	public ResourceAssignmentDefinitionBuilder(String name, String resourceType, IResourceAssignmentDefinition.ResourceUsageValue usage, IResourceAssignmentDefinition.ResourceUsageQualifierValue usageQualifier, IResourceAssignmentDefinition.OverrideScopeValue overrideScope) {
		super(ResourceAssignmentDefinitionType.getInstance(), name);
		set(ResourceAssignmentDefinitionType.RESOURCE_TYPE, resourceType);
		set(ResourceAssignmentDefinitionType.RESOURCE_USAGE, usage);
		set(ResourceAssignmentDefinitionType.RESOURCE_USAGE_QUALIFIER, usageQualifier);
		set(ResourceAssignmentDefinitionType.OVERRIDE_SCOPE, overrideScope);
	}

	public ResourceAssignmentDefinitionBuilder(String name, String resourceType, IResourceAssignmentDefinition.ResourceUsageValue usage, IResourceAssignmentDefinition.ResourceUsageQualifierValue usageQualifier, IResourceAssignmentDefinition.OverrideScopeValue overrideScope, IResourceAssignmentDefinition seed) {
		super(ResourceAssignmentDefinitionType.getInstance(), name);
		set(ResourceAssignmentDefinitionType.RESOURCE_TYPE, resourceType);
		set(ResourceAssignmentDefinitionType.RESOURCE_USAGE, usage);
		set(ResourceAssignmentDefinitionType.RESOURCE_USAGE_QUALIFIER, usageQualifier);
		set(ResourceAssignmentDefinitionType.OVERRIDE_SCOPE, overrideScope);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public ResourceAssignmentDefinitionBuilder(SMConnectionRecord values) {
		super(ResourceAssignmentDefinitionType.getInstance(), values);
	}

}
