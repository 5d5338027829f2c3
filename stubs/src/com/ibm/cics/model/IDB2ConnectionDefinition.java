/* Stand-in for com.ibm.cics.model.IDB2ConnectionDefinition (product bundle com.ibm.cics.model): a DB2CONN resource definition. */
package com.ibm.cics.model;

public interface IDB2ConnectionDefinition extends ICICSDefinition {
}
