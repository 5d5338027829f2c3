/* Stand-in for com.ibm.cics.model.IEnqueueModel (product bundle com.ibm.cics.model): an installed ENQMODEL. */
package com.ibm.cics.model;

public interface IEnqueueModel extends ICICSResource {
}
