/* Stand-in for com.ibm.cics.model.IJournalName (product bundle com.ibm.cics.model): an installed journal name (JRNLNAME). */
package com.ibm.cics.model;

public interface IJournalName extends ICICSResource {
}
