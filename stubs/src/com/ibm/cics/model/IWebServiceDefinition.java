/* Stand-in for com.ibm.cics.model.IWebServiceDefinition (product bundle com.ibm.cics.model): a WEBSERVICE resource definition. */
package com.ibm.cics.model;

public interface IWebServiceDefinition extends ICICSDefinition {
}
