/* Stand-in for com.ibm.cics.model.IWMQConnection (product bundle com.ibm.cics.model): an installed MQCONN. */
package com.ibm.cics.model;

public interface IWMQConnection extends ICICSResource {
}
