/* Stand-in for com.ibm.cics.model.IFileDefinition (product bundle com.ibm.cics.model): a FILE resource definition. */
package com.ibm.cics.model;

public interface IFileDefinition extends ICICSDefinition {
}
