/* Stand-in for com.ibm.cics.model.IJVMServerDefinition (product bundle com.ibm.cics.model): a JVMSERVER resource definition. */
package com.ibm.cics.model;

public interface IJVMServerDefinition extends ICICSDefinition {

	ICICSEnums.EnablementValue getEnabledStatus();

	String getLeRuntimeOptionsProgram();
}
