/* Stand-in for com.ibm.cics.model.IManagementPart (product bundle com.ibm.cics.model): a management part (MGMTPART): the part of an application or platform on one region type. */
package com.ibm.cics.model;

public interface IManagementPart extends ICICSObject {

	enum AvailabilityValue implements ICICSEnum {
		AVAILABLE, UNAVAILABLE, SOMEAVAILABLE, NONE, N_A
	}

	String getApplicationDefinitionName();

	String getPlatformDefinitionName();

	String getPlatformName();

	String getRegionType();

	AvailabilityValue getAvailability();

	String getBundleID();

	Long getBundleMajorVersion();

	Long getBundleMinorVersion();

	Long getBundleMicroVersion();
}
