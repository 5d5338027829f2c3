/* Stand-in for com.ibm.cics.model.ITSModelDefinition (product bundle com.ibm.cics.model): a TSMODEL resource definition. */
package com.ibm.cics.model;

public interface ITSModelDefinition extends ICICSDefinition {

	enum LocationValue implements ICICSEnum {
		AUXILIARY, MAIN, N_A
	}
}
