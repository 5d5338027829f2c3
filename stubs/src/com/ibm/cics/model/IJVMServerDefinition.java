/* Stand-in for com.ibm.cics.model.IJVMServerDefinition (product bundle com.ibm.cics.model). */
package com.ibm.cics.model;

public interface IJVMServerDefinition {
}
