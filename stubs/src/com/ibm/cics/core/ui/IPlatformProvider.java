/* Stand-in for com.ibm.cics.core.ui.IPlatformProvider (product bundle com.ibm.cics.core.ui): something that belongs to a platform (a platform, an application, an application definition), as an adapter. */
package com.ibm.cics.core.ui;

public interface IPlatformProvider {

	/**
	 * @return the name of the platform definition of the platform
	 */
	String getPlatformDefinitionName();
}
