/* Stand-in for com.ibm.cics.model.ILibraryDefinition (product bundle com.ibm.cics.model): a LIBRARY resource definition. */
package com.ibm.cics.model;

public interface ILibraryDefinition extends ICICSDefinition {

	String getDsname01();
}
