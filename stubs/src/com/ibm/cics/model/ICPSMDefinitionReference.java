/* Stand-in for com.ibm.cics.model.ICPSMDefinitionReference (product bundle com.ibm.cics.model): a
 * reference to a CICSPlex SM definition. */
package com.ibm.cics.model;

public interface ICPSMDefinitionReference<T extends ICPSMDefinition> extends ICICSObjectReference<T> {

	String getName();
}
