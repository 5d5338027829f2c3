/* Stand-in for com.ibm.cics.model.IWebService (product bundle com.ibm.cics.model): an installed WEBSERVICE. */
package com.ibm.cics.model;

public interface IWebService extends ICICSResource {
}
