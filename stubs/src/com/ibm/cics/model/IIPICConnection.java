/* Stand-in for com.ibm.cics.model.IIPICConnection (product bundle com.ibm.cics.model): an installed IPCONN. */
package com.ibm.cics.model;

public interface IIPICConnection extends ICICSResource {
}
