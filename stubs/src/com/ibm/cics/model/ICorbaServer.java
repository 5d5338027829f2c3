/* Stand-in for com.ibm.cics.model.ICorbaServer (product bundle com.ibm.cics.model): an installed CORBASERVER. */
package com.ibm.cics.model;

public interface ICorbaServer extends ICICSResource {
}
