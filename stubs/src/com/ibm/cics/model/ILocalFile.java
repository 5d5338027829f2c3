/* Stand-in for com.ibm.cics.model.ILocalFile (product bundle com.ibm.cics.model): a FILE installed in a region (LOCFILE). */
package com.ibm.cics.model;

public interface ILocalFile extends ICICSResource {
}
