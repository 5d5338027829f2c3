/* Stand-in for com.ibm.cics.model.ITransactionDump (product bundle com.ibm.cics.model): a transaction dump code of a region (TRANDUMP). */
package com.ibm.cics.model;

public interface ITransactionDump extends ICICSResource {

	enum ShutdownOptionValue implements ICICSEnum {
		SHUTDOWN, NOSHUTDOWN, N_A
	}

	enum TransactionDumpOptionValue implements ICICSEnum {
		TRANDUMP, NOTRANDUMP, N_A
	}

	enum TransactionDumpScopeValue implements ICICSEnum {
		LOCAL, RELATED, N_A
	}
}
