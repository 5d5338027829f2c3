/* Stand-in for com.ibm.cics.core.model.builders.PartitionSetDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * PARTITIONSET definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.PartitionSetDefinitionType;
import com.ibm.cics.model.IPartitionSetDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class PartitionSetDefinitionBuilder extends CICSDefinitionBuilder {

	public PartitionSetDefinitionBuilder(String name, Long version) {
		super(PartitionSetDefinitionType.getInstance(), name);
		setVersion(version == null ? 0 : version.longValue());
	}

	public PartitionSetDefinitionBuilder(String name, Long version, IPartitionSetDefinition seed) {
		super(PartitionSetDefinitionType.getInstance(), name);
		setVersion(version == null ? 0 : version.longValue());
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public PartitionSetDefinitionBuilder(SMConnectionRecord values) {
		super(PartitionSetDefinitionType.getInstance(), values);
	}

}
