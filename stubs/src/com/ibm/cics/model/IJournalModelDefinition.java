/* Stand-in for com.ibm.cics.model.IJournalModelDefinition (product bundle com.ibm.cics.model): a JOURNALMODEL resource definition. */
package com.ibm.cics.model;

public interface IJournalModelDefinition extends ICICSDefinition {
}
