/* Stand-in for com.ibm.cics.model.IJournalModel (product bundle com.ibm.cics.model): an installed JOURNALMODEL. */
package com.ibm.cics.model;

public interface IJournalModel extends ICICSResource {
}
