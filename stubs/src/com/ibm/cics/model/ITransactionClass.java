/* Stand-in for com.ibm.cics.model.ITransactionClass (product bundle com.ibm.cics.model): an installed TRANCLASS. */
package com.ibm.cics.model;

public interface ITransactionClass extends ICICSResource {
}
