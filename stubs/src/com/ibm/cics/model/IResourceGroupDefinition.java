/* Stand-in for com.ibm.cics.model.IResourceGroupDefinition (product bundle com.ibm.cics.model): a resource group (RESGROUP) of the data repository. */
package com.ibm.cics.model;

public interface IResourceGroupDefinition extends ICPSMDefinition {

	ICICSObjectSet<IResourceGroupEntry> getResourcesInGroup();

	ICPSMDefinitionContainer getCICSContainer();
}
