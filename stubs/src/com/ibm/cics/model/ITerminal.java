/* Stand-in for com.ibm.cics.model.ITerminal (product bundle com.ibm.cics.model): an installed TERMINAL. */
package com.ibm.cics.model;

public interface ITerminal extends ICICSResource {
}
