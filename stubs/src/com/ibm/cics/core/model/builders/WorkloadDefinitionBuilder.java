/* Stand-in for com.ibm.cics.core.model.builders.WorkloadDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * WORKLOAD definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.WorkloadDefinitionType;
import com.ibm.cics.model.IWorkloadDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class WorkloadDefinitionBuilder extends CICSDefinitionBuilder {

	public WorkloadDefinitionBuilder(String name, String luName, String targetScope, String userid) {
		super(WorkloadDefinitionType.getInstance(), name);
		set(WorkloadDefinitionType.LU_NAME, luName);
		set(WorkloadDefinitionType.TARGET_SCOPE, targetScope);
		set(WorkloadDefinitionType.USER_ID, userid);
	}

	public WorkloadDefinitionBuilder(String name, String luName, String targetScope, String userid, IWorkloadDefinition seed) {
		super(WorkloadDefinitionType.getInstance(), name);
		set(WorkloadDefinitionType.LU_NAME, luName);
		set(WorkloadDefinitionType.TARGET_SCOPE, targetScope);
		set(WorkloadDefinitionType.USER_ID, userid);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public WorkloadDefinitionBuilder(SMConnectionRecord values) {
		super(WorkloadDefinitionType.getInstance(), values);
	}

}
