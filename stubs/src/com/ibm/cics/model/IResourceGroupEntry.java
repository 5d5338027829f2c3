/* Stand-in for com.ibm.cics.model.IResourceGroupEntry (product bundle com.ibm.cics.model): one definition of a resource group (RESINGRP): its resource table name, name and version. */
package com.ibm.cics.model;

public interface IResourceGroupEntry extends ICPSMDefinition {

	String getDefinitionType();

	String getDefinitionName();

	Long getDefinitionVersion();
}
