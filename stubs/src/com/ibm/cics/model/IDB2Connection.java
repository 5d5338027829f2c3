/* Stand-in for com.ibm.cics.model.IDB2Connection (product bundle com.ibm.cics.model): an installed DB2CONN. */
package com.ibm.cics.model;

public interface IDB2Connection extends ICICSResource {
}
