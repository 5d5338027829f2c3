/* Stand-in for com.ibm.cics.model.IRegion (product bundle com.ibm.cics.model): a running CICS region as
 * a resource (RELEASE, CICSTSLEVEL...). */
package com.ibm.cics.model;

public interface IRegion extends ICICSResource {

	String getCICSRelease();

	String getCICSTSLevel();
}
