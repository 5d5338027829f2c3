/* Stand-in for com.ibm.cics.core.model.builders.ResourceGroupDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * RESOURCEGROUP definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.ResourceGroupDefinitionType;
import com.ibm.cics.model.IResourceGroupDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class ResourceGroupDefinitionBuilder extends CICSDefinitionBuilder {

	public ResourceGroupDefinitionBuilder(String name) {
		super(ResourceGroupDefinitionType.getInstance(), name);
	}

	public ResourceGroupDefinitionBuilder(String name, IResourceGroupDefinition seed) {
		super(ResourceGroupDefinitionType.getInstance(), name);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public ResourceGroupDefinitionBuilder(SMConnectionRecord values) {
		super(ResourceGroupDefinitionType.getInstance(), values);
	}

}
