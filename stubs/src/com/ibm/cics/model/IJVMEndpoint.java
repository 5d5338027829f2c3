/* Stand-in for com.ibm.cics.model.IJVMEndpoint (product bundle com.ibm.cics.model): an endpoint of a Liberty JVM server (JVMENDPT). */
package com.ibm.cics.model;

public interface IJVMEndpoint extends ICICSResource {
}
