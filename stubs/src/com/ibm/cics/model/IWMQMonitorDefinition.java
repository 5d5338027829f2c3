/* Stand-in for com.ibm.cics.model.IWMQMonitorDefinition (product bundle com.ibm.cics.model): an MQMONITOR resource definition. */
package com.ibm.cics.model;

public interface IWMQMonitorDefinition extends ICICSDefinition {
}
