/* Stand-in for com.ibm.cics.model.ITSModel (product bundle com.ibm.cics.model): an installed TSMODEL. */
package com.ibm.cics.model;

public interface ITSModel extends ICICSResource {
}
