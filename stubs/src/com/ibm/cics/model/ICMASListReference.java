/* Stand-in for com.ibm.cics.model.ICMASListReference (product bundle com.ibm.cics.model): a reference to a CMAS. */
package com.ibm.cics.model;

public interface ICMASListReference extends ICICSObjectReference<ICMASList> {

	/** The name of the CMAS referred to. */
	String getName();
}
