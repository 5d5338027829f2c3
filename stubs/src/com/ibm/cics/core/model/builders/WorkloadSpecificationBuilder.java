/* Stand-in for com.ibm.cics.core.model.builders.WorkloadSpecificationBuilder (product bundle com.ibm.cics.core.model): a new
 * WORKLOADSPECIFICATION definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.WorkloadSpecificationType;
import com.ibm.cics.model.IWorkloadSpecification;
import com.ibm.cics.sm.comm.SMConnectionRecord;

/**
 * Builds a new workload specification from a target scope, match and algorithm type, from a seed,
 * or from a record; its setters change those three attributes later.
 */
public class WorkloadSpecificationBuilder extends CICSDefinitionBuilder {

	public WorkloadSpecificationBuilder(String name, String targetScope, IWorkloadSpecification.MatchValue match, IWorkloadSpecification.AlgorithmTypeValue algorithmType) {
		super(WorkloadSpecificationType.getInstance(), name);
		set(WorkloadSpecificationType.TARGET_SCOPE, targetScope);
		set(WorkloadSpecificationType.MATCH, match);
		set(WorkloadSpecificationType.ALGORITHM_TYPE, algorithmType);
	}

	public WorkloadSpecificationBuilder(String name, IWorkloadSpecification seed) {
		super(WorkloadSpecificationType.getInstance(), name);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public WorkloadSpecificationBuilder(SMConnectionRecord values) {
		super(WorkloadSpecificationType.getInstance(), values);
	}

	public void setAlgorithmType(IWorkloadSpecification.AlgorithmTypeValue value) {
		set(WorkloadSpecificationType.ALGORITHM_TYPE, value);
	}

	public void setMatch(IWorkloadSpecification.MatchValue value) {
		set(WorkloadSpecificationType.MATCH, value);
	}

	public void setTargetScope(String value) {
		set(WorkloadSpecificationType.TARGET_SCOPE, value);
	}

}
