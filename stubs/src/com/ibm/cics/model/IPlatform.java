/* Stand-in for com.ibm.cics.model.IPlatform (product bundle com.ibm.cics.model): an installed platform (PLATFORM). */
package com.ibm.cics.model;

public interface IPlatform extends ICICSObject {

	String getPlatformDefinitionName();

	String getPlatformHome();
}
