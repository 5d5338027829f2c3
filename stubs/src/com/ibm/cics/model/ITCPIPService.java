/* Stand-in for com.ibm.cics.model.ITCPIPService (product bundle com.ibm.cics.model): an installed TCPIPSERVICE. */
package com.ibm.cics.model;

public interface ITCPIPService extends ICICSResource {
}
