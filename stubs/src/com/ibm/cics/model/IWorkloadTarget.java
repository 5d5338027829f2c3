/* Stand-in for com.ibm.cics.model.IWorkloadTarget (product bundle com.ibm.cics.model): a target region of an active workload (WLMAWTOR). */
package com.ibm.cics.model;

public interface IWorkloadTarget extends ICPSMManager {

	String getTargetRegion();

	String getWorkloadOwner();
}
