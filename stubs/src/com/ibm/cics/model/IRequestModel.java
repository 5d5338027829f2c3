/* Stand-in for com.ibm.cics.model.IRequestModel (product bundle com.ibm.cics.model): an installed REQUESTMODEL. */
package com.ibm.cics.model;

public interface IRequestModel extends ICICSResource {
}
