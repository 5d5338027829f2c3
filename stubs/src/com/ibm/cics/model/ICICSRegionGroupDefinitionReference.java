/* Stand-in for com.ibm.cics.model.ICICSRegionGroupDefinitionReference (product bundle com.ibm.cics.model): a reference to a CICS system group. */
package com.ibm.cics.model;

public interface ICICSRegionGroupDefinitionReference extends ICPSMDefinitionReference<ICICSRegionGroupDefinition> {

	/** The name of the group referred to. */
	String getGroup();
}
