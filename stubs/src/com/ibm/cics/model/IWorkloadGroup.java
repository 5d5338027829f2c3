/* Stand-in for com.ibm.cics.model.IWorkloadGroup (product bundle com.ibm.cics.model): a workload group (WLMGROUP). */
package com.ibm.cics.model;

public interface IWorkloadGroup extends ICPSMDefinition {
}
