/* Stand-in for com.ibm.cics.model.IDB2Transaction (product bundle com.ibm.cics.model): an installed DB2TRAN. */
package com.ibm.cics.model;

public interface IDB2Transaction extends ICICSResource {
}
