/* Stand-in for com.ibm.cics.model.IDB2Entry (product bundle com.ibm.cics.model): an installed DB2ENTRY. */
package com.ibm.cics.model;

public interface IDB2Entry extends ICICSResource {
}
