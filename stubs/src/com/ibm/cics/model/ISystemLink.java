/* Stand-in for com.ibm.cics.model.ISystemLink (product bundle com.ibm.cics.model): a CICS system link (SYSLINK) between two CICS system definitions. */
package com.ibm.cics.model;

public interface ISystemLink extends ICPSMDefinition {

	enum LinktypeValue implements ICICSEnum {
		ISC, MRO, IPIC, N_A
	}
}
