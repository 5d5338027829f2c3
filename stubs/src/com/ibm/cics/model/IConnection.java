/* Stand-in for com.ibm.cics.model.IConnection (product bundle com.ibm.cics.model): an installed CONNECTION. */
package com.ibm.cics.model;

public interface IConnection extends ICICSResource {
}
