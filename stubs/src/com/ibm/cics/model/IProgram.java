/* Stand-in for com.ibm.cics.model.IProgram (product bundle com.ibm.cics.model): an installed PROGRAM. */
package com.ibm.cics.model;

public interface IProgram extends ICICSResource {
}
