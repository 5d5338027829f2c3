/* Stand-in for com.ibm.cics.model.IWorkloadDefinition (product bundle com.ibm.cics.model): a workload definition (WLMDEF). */
package com.ibm.cics.model;

public interface IWorkloadDefinition extends ICPSMDefinition {
}
