/* Stand-in for com.ibm.cics.model.IRemoteTransaction (product bundle com.ibm.cics.model): an installed remote TRANSACTION (REMTRAN). */
package com.ibm.cics.model;

public interface IRemoteTransaction extends ICICSResource {
}
