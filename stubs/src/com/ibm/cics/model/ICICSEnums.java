/* Stand-in for com.ibm.cics.model.ICICSEnums (product bundle com.ibm.cics.model): the enumerated values
 * shared by many types. */
package com.ibm.cics.model;

public interface ICICSEnums {

	enum EnablementValue implements ICICSEnum {
		ENABLED, DISABLED, N_A
	}

	enum YesNoValue implements ICICSEnum {
		YES, NO, N_A
	}
}
