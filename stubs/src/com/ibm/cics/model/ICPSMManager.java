/* Stand-in for com.ibm.cics.model.ICPSMManager (product bundle com.ibm.cics.model): an object that
 * belongs to the CICSPlex SM manager (a CMAS) rather than to a CICS region. */
package com.ibm.cics.model;

public interface ICPSMManager extends ICICSObject {

	ICPSMManagerContainer getCICSContainer();
}
