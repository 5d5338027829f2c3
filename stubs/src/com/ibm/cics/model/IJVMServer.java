/* Stand-in for com.ibm.cics.model.IJVMServer (product bundle com.ibm.cics.model): an installed JVMSERVER. */
package com.ibm.cics.model;

public interface IJVMServer extends ICICSResource {
}
