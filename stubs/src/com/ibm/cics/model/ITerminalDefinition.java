/* Stand-in for com.ibm.cics.model.ITerminalDefinition (product bundle com.ibm.cics.model): a TERMINAL resource definition. */
package com.ibm.cics.model;

public interface ITerminalDefinition extends ICICSDefinition {
}
