/* Stand-in for com.ibm.cics.model.IApplicationDefinition (product bundle com.ibm.cics.model): an application definition (APPLDEF) of a CICSplex. */
package com.ibm.cics.model;

public interface IApplicationDefinition extends ICPSMDefinition {

	String getDescription();

	String getPlatformDefinition();

	Long getMajorVersion();

	Long getMinorVersion();

	Long getMicroVersion();

	String getApplicationDirectory();

	String getBindingDirectory();
}
