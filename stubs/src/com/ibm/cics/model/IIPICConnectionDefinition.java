/* Stand-in for com.ibm.cics.model.IIPICConnectionDefinition (product bundle com.ibm.cics.model): an IPCONN resource definition. */
package com.ibm.cics.model;

public interface IIPICConnectionDefinition extends ICICSDefinition {

	Long getReceivecount();

	Long getSendcount();
}
