/* Stand-in for com.ibm.cics.model.ICICSRegionDefinitionReference (product bundle com.ibm.cics.model): a reference to a CICS system definition. */
package com.ibm.cics.model;

public interface ICICSRegionDefinitionReference extends ICPSMDefinitionReference<ICICSRegionDefinition> {
}
