/* Stand-in for com.ibm.cics.model.ICICSResource (product bundle com.ibm.cics.model): a resource
 * installed in a CICS region. */
package com.ibm.cics.model;

public interface ICICSResource extends ICICSObject {
}
