/* Stand-in for com.ibm.cics.model.IPackageset (product bundle com.ibm.cics.model): a Db2 package set of an application (PKGSET). */
package com.ibm.cics.model;

public interface IPackageset extends ICICSObject {

	String getPackagesetName();

	String getRegionName();

	ICICSEnums.EnablementValue getEnableStatus();
}
