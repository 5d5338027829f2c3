/* Stand-in for com.ibm.cics.core.model.builders.WorkloadGroupBuilder (product bundle com.ibm.cics.core.model): a new
 * WORKLOADGROUP definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.WorkloadGroupType;
import com.ibm.cics.model.IWorkloadGroup;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class WorkloadGroupBuilder extends CICSDefinitionBuilder {

	public WorkloadGroupBuilder(String name) {
		super(WorkloadGroupType.getInstance(), name);
	}

	public WorkloadGroupBuilder(String name, IWorkloadGroup seed) {
		super(WorkloadGroupType.getInstance(), name);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public WorkloadGroupBuilder(SMConnectionRecord values) {
		super(WorkloadGroupType.getInstance(), values);
	}

}
