/* Stand-in for com.ibm.cics.model.ILSRPoolDefinition (product bundle com.ibm.cics.model): an LSRPOOL resource definition. */
package com.ibm.cics.model;

public interface ILSRPoolDefinition extends ICICSDefinition {
}
