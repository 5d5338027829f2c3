/* Stand-in for com.ibm.cics.model.IWorkload (product bundle com.ibm.cics.model): an active workload (WLMAWORK). */
package com.ibm.cics.model;

public interface IWorkload extends ICPSMManager {

	String getDefaultTargetScope();

	String getOwningSystemID();
}
