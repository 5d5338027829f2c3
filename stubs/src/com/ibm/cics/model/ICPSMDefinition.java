/* Stand-in for com.ibm.cics.model.ICPSMDefinition (product bundle com.ibm.cics.model): a CICSPlex SM
 * definition (region, region group, workload...) in a CICSplex's data repository. */
package com.ibm.cics.model;

public interface ICPSMDefinition extends IDefinition {
}
