/* Stand-in for com.ibm.cics.model.ITransactionClassDefinition (product bundle com.ibm.cics.model): a TRANCLASS resource definition. */
package com.ibm.cics.model;

public interface ITransactionClassDefinition extends ICICSDefinition {
}
