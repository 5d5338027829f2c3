/* Stand-in for com.ibm.cics.model.ISystemDump (product bundle com.ibm.cics.model): a system dump code of a region (SYSDUMP). */
package com.ibm.cics.model;

public interface ISystemDump extends ICICSResource {

	enum DAEOptionValue implements ICICSEnum {
		DAE, NODAE, N_A
	}

	enum ShutdownOptionValue implements ICICSEnum {
		SHUTDOWN, NOSHUTDOWN, N_A
	}

	enum SystemDumpOptionValue implements ICICSEnum {
		SYSDUMP, NOSYSDUMP, N_A
	}

	enum SystemDumpScopeValue implements ICICSEnum {
		LOCAL, RELATED, N_A
	}
}
