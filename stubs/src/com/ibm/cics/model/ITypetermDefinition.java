/* Stand-in for com.ibm.cics.model.ITypetermDefinition (product bundle com.ibm.cics.model): a TYPETERM resource definition. */
package com.ibm.cics.model;

public interface ITypetermDefinition extends ICICSDefinition {

	enum RoutedmsgsValue implements ICICSEnum {
		ALL, NONE, SPECIFIC, N_A
	}
}
