/* Stand-in for com.ibm.cics.model.ILocalTransaction (product bundle com.ibm.cics.model): an installed local TRANSACTION (LOCTRAN). */
package com.ibm.cics.model;

public interface ILocalTransaction extends ICICSResource {
}
