/* Stand-in for com.ibm.cics.model.ISystemParameter (product bundle com.ibm.cics.model): one system initialization parameter of a region (SYSPARM). */
package com.ibm.cics.model;

public interface ISystemParameter extends ICICSResource {

	enum SourceValue implements ICICSEnum {
		COMBINED, CONSOLE, JCL, SYSIN, TABLE, N_A
	}
}
