/* Stand-in for com.ibm.cics.model.ISystemResource (product bundle com.ibm.cics.model): an object that
 * belongs to one CICS system (region), named by CICSSYS. */
package com.ibm.cics.model;

public interface ISystemResource extends ICICSObject {

	String getCicssys();
}
