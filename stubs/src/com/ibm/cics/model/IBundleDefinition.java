/* Stand-in for com.ibm.cics.model.IBundleDefinition (product bundle com.ibm.cics.model): a BUNDLE resource definition. */
package com.ibm.cics.model;

public interface IBundleDefinition extends ICICSDefinition {

	String getBasescope();
}
