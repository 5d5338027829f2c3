/* Stand-in for com.ibm.cics.model.IManagedRegion (product bundle com.ibm.cics.model): a CICS region
 * managed by a CICSplex (MAS), with its state. */
package com.ibm.cics.model;

public interface IManagedRegion extends ICICSObject {

	enum StateValue implements ICICSEnum {
		ACTIVE, INACTIVE, N_A
	}

	StateValue getState();
}
