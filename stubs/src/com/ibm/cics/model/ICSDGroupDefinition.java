/* Stand-in for com.ibm.cics.model.ICSDGroupDefinition (product bundle com.ibm.cics.model): a group of a CICS system definition data set (CSD). */
package com.ibm.cics.model;

public interface ICSDGroupDefinition extends IDefinition {

	ICICSObjectSet<ICSDResourceDefinition> getResourcesInGroup();

	ICICSDefinitionContainer getCICSContainer();
}
