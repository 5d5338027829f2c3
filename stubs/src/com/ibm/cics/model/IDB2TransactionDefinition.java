/* Stand-in for com.ibm.cics.model.IDB2TransactionDefinition (product bundle com.ibm.cics.model): a DB2TRAN resource definition. */
package com.ibm.cics.model;

public interface IDB2TransactionDefinition extends ICICSDefinition {
}
