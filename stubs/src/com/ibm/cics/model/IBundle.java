/* Stand-in for com.ibm.cics.model.IBundle (product bundle com.ibm.cics.model): an installed BUNDLE. */
package com.ibm.cics.model;

public interface IBundle extends ICICSResource {

	String getBundleID();

	Long getMajorVersion();

	Long getMinorVersion();

	Long getMicroVersion();
}
