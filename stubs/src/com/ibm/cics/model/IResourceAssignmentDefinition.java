/* Stand-in for com.ibm.cics.model.IResourceAssignmentDefinition (product bundle com.ibm.cics.model): a resource assignment (RASGNDEF). */
package com.ibm.cics.model;

public interface IResourceAssignmentDefinition extends ICPSMDefinition {

	enum OverrideScopeValue implements ICICSEnum {
		NONE, TARGET, RELATED, N_A
	}

	enum ResourceUsageQualifierValue implements ICICSEnum {
		NONE, DYNAMIC, STATIC, N_A
	}

	enum ResourceUsageValue implements ICICSEnum {
		LOCAL, REMOTE, N_A
	}
}
