/* Stand-in for com.ibm.cics.model.ICICSplex (product bundle com.ibm.cics.model): a CICSplex as a CMAS
 * knows it, with the CMAS that manages it. */
package com.ibm.cics.model;

public interface ICICSplex extends ICICSObject {

	String getCMASName();

	ICPSMManagerContainer getCICSContainer();
}
