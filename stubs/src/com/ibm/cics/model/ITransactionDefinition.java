/* Stand-in for com.ibm.cics.model.ITransactionDefinition (product bundle com.ibm.cics.model): a TRANSACTION resource definition. */
package com.ibm.cics.model;

public interface ITransactionDefinition extends ICICSDefinition {
}
