/* Stand-in for com.ibm.cics.model.IProgramDefinition (product bundle com.ibm.cics.model): a PROGRAM resource definition. */
package com.ibm.cics.model;

public interface IProgramDefinition extends ICICSDefinition {

	enum JvmValue implements ICICSEnum {
		YES, NO, N_A
	}

	enum ConcurrencyValue implements ICICSEnum {
		QUASIRENT, THREADSAFE, REQUIRED, N_A
	}

	enum ExeckeyValue implements ICICSEnum {
		USER, CICS, N_A
	}

	JvmValue getJvm();

	String getJvmprofile();
}
