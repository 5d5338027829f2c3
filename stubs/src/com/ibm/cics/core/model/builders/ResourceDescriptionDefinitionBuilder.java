/* Stand-in for com.ibm.cics.core.model.builders.ResourceDescriptionDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * RESOURCEDESCRIPTION definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.ResourceDescriptionDefinitionType;
import com.ibm.cics.model.IResourceDescriptionDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class ResourceDescriptionDefinitionBuilder extends CICSDefinitionBuilder {

	public ResourceDescriptionDefinitionBuilder(String name) {
		super(ResourceDescriptionDefinitionType.getInstance(), name);
	}

	public ResourceDescriptionDefinitionBuilder(String name, IResourceDescriptionDefinition seed) {
		super(ResourceDescriptionDefinitionType.getInstance(), name);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public ResourceDescriptionDefinitionBuilder(SMConnectionRecord values) {
		super(ResourceDescriptionDefinitionType.getInstance(), values);
	}

	public void setLogicalScopeName(String value) {
		set(ResourceDescriptionDefinitionType.LOGICAL_SCOPE_NAME, value);
	}

}
