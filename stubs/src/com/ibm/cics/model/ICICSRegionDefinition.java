/* Stand-in for com.ibm.cics.model.ICICSRegionDefinition (product bundle com.ibm.cics.model): a CICS system (region) definition (CSYSDEF) of a CICSplex. */
package com.ibm.cics.model;

public interface ICICSRegionDefinition extends ICPSMDefinition {

	ICICSRegionDefinitionReference getCICSObjectReference();

	ICPSMDefinitionContainer getCICSContainer();
}
