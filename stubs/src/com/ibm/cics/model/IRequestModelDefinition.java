/* Stand-in for com.ibm.cics.model.IRequestModelDefinition (product bundle com.ibm.cics.model): a REQUESTMODEL resource definition. */
package com.ibm.cics.model;

public interface IRequestModelDefinition extends ICICSDefinition {

	String getBeanname();

	String getInterface();

	String getModule();

	String getOperation();

	String getTransid();
}
