/* Stand-in for com.ibm.cics.model.IAtomServiceDefinition (product bundle com.ibm.cics.model): an ATOMSERVICE resource definition. */
package com.ibm.cics.model;

public interface IAtomServiceDefinition extends ICICSDefinition {
}
