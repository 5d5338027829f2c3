/* Stand-in for com.ibm.cics.model.IProcessTypeDefinition (product bundle com.ibm.cics.model): a PROCESSTYPE resource definition. */
package com.ibm.cics.model;

public interface IProcessTypeDefinition extends ICICSDefinition {

	enum AuditlevelValue implements ICICSEnum {
		OFF, PROCESS, ACTIVITY, FULL, N_A
	}

	String getAuditlog();
}
