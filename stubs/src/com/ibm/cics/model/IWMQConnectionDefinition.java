/* Stand-in for com.ibm.cics.model.IWMQConnectionDefinition (product bundle com.ibm.cics.model): an MQCONN resource definition. */
package com.ibm.cics.model;

public interface IWMQConnectionDefinition extends ICICSDefinition {
}
