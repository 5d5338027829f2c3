/* Stand-in for com.ibm.cics.model.IDB2EntryDefinition (product bundle com.ibm.cics.model): a DB2ENTRY resource definition. */
package com.ibm.cics.model;

public interface IDB2EntryDefinition extends ICICSDefinition {
}
