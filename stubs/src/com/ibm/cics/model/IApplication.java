/* Stand-in for com.ibm.cics.model.IApplication (product bundle com.ibm.cics.model): an installed application (APPLCTN) of a platform. */
package com.ibm.cics.model;

public interface IApplication extends ICICSObject {

	enum EnableStatusValue implements ICICSEnum {
		ENABLED, DISABLED, ENABLING, DISABLING, N_A
	}

	String getApplicationDefinitionName();

	String getPlatformDefinitionName();

	Long getMajorVersion();

	Long getMinorVersion();

	Long getMicroVersion();

	/** The platform the application is installed on. */
	default ICICSObjectReference<IPlatform> getPlatformReference() {
		return com.ibm.cics.core.model.PlatformType.getReference(this);
	}
}
