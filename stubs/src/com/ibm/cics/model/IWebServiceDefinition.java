/* Stand-in for com.ibm.cics.model.IWebServiceDefinition (product bundle com.ibm.cics.model). */
package com.ibm.cics.model;

public interface IWebServiceDefinition {
}
