/* Stand-in for com.ibm.cics.model.IDeployedJARFileDefinition (product bundle com.ibm.cics.model): a DJAR resource definition. */
package com.ibm.cics.model;

public interface IDeployedJARFileDefinition extends ICICSDefinition {
}
