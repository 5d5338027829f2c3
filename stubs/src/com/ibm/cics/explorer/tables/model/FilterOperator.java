/* Stand-in for com.ibm.cics.explorer.tables.model.FilterOperator (product bundle com.ibm.cics.explorer.tables): how a table filter compares an attribute with its value. */
package com.ibm.cics.explorer.tables.model;

public enum FilterOperator {
	/** equal */
	EQ,
	/** not equal */
	NE;
}
