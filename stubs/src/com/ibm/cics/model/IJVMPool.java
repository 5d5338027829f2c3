/* Stand-in for com.ibm.cics.model.IJVMPool (product bundle com.ibm.cics.model): the JVM pool of a region (JVMPOOL). */
package com.ibm.cics.model;

public interface IJVMPool extends ICICSResource {
}
