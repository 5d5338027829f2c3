/* Stand-in for com.ibm.cics.model.IWorkloadSpecification (product bundle com.ibm.cics.model): a workload specification (WLMSPEC). */
package com.ibm.cics.model;

public interface IWorkloadSpecification extends ICPSMDefinition {

	enum AlgorithmTypeValue implements ICICSEnum {
		QUEUE, GOAL, LNQUEUE, LNGOAL, N_A
	}

	enum MatchValue implements ICICSEnum {
		LUNAME, USERID, N_A
	}

	AlgorithmTypeValue getAlgorithmType();

	MatchValue getMatch();
}
