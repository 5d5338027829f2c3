/* Stand-in for com.ibm.cics.model.IActiveWorkloadDefinition (product bundle com.ibm.cics.model): a workload definition active in a workload (WLMAWDEF). */
package com.ibm.cics.model;

public interface IActiveWorkloadDefinition extends ICPSMManager {

	String getWorkload();

	String getWorkloadOwner();

	String getTargetScope();

	String getTransactionGroup();
}
