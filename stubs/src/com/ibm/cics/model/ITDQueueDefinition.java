/* Stand-in for com.ibm.cics.model.ITDQueueDefinition (product bundle com.ibm.cics.model): a TDQUEUE resource definition. */
package com.ibm.cics.model;

public interface ITDQueueDefinition extends ICICSDefinition {

	enum TDQTypeValue implements ICICSEnum {
		EXTRA, INDIRECT, INTRA, REMOTE, N_A
	}

	TDQTypeValue getTDQType();
}
