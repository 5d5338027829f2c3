/* Stand-in for com.ibm.cics.model.IWorkloadTargetStatus (product bundle com.ibm.cics.model): the routing status of a target region of a workload (WLMATARG). */
package com.ibm.cics.model;

public interface IWorkloadTargetStatus extends ICPSMManager {

	String getTargetRegion();
}
