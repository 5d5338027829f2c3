/* Stand-in for com.ibm.cics.model.ICICSDefinition (product bundle com.ibm.cics.model): a CICS resource
 * definition, held in the data repository (with a version) or in a CSD (in a group). */
package com.ibm.cics.model;

public interface ICICSDefinition extends IDefinition {

	Long getVersion();

	String getCSDGroup();
}
