/* Stand-in for com.ibm.cics.model.IWMQMonitor (product bundle com.ibm.cics.model): an installed MQMONITOR. */
package com.ibm.cics.model;

public interface IWMQMonitor extends ICICSResource {
}
