/* Stand-in for com.ibm.cics.model.ICICSRegionGroupDefinition (product bundle com.ibm.cics.model): a CICS system group (CSYSGRP) of a CICSplex; a group with a platform is a region type. */
package com.ibm.cics.model;

public interface ICICSRegionGroupDefinition extends ICPSMDefinition {

	String getPlatdef();

	String getRegiontype();

	ICICSRegionGroupDefinitionReference getCICSObjectReference();

	ICPSMDefinitionContainer getCICSContainer();
}
