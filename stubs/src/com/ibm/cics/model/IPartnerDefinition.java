/* Stand-in for com.ibm.cics.model.IPartnerDefinition (product bundle com.ibm.cics.model): a PARTNER resource definition. */
package com.ibm.cics.model;

public interface IPartnerDefinition extends ICICSDefinition {

	String getNetname();

	String getTpname();
}
