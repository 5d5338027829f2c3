/* Stand-in for com.ibm.cics.model.ILibrary (product bundle com.ibm.cics.model): an installed LIBRARY. */
package com.ibm.cics.model;

public interface ILibrary extends ICICSResource {
}
