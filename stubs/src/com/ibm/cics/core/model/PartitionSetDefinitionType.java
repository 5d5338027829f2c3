/* Stand-in for com.ibm.cics.core.model.PartitionSetDefinitionType (product bundle com.ibm.cics.core.model): the PARTITIONSET definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IPartitionSetDefinition;

/**
 * Declares no attributes of its own, unlike the public class.
 */
public class PartitionSetDefinitionType extends AbstractCICSDefinitionType<IPartitionSetDefinition> {

	private static final PartitionSetDefinitionType INSTANCE = new PartitionSetDefinitionType();

	public static PartitionSetDefinitionType getInstance() {
		return INSTANCE;
	}

	private PartitionSetDefinitionType() {
		super(IPartitionSetDefinition.class, "PRTNDEF"); //$NON-NLS-1$
	}
}
