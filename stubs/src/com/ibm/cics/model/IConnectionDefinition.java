/* Stand-in for com.ibm.cics.model.IConnectionDefinition (product bundle com.ibm.cics.model): a CONNECTION resource definition. */
package com.ibm.cics.model;

public interface IConnectionDefinition extends ICICSDefinition {
}
