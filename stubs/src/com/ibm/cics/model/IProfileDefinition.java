/* Stand-in for com.ibm.cics.model.IProfileDefinition (product bundle com.ibm.cics.model): a PROFILE resource definition. */
package com.ibm.cics.model;

public interface IProfileDefinition extends ICICSDefinition {
}
