/* Stand-in for com.ibm.cics.model.ITransactionGroup (product bundle com.ibm.cics.model): a transaction group (TRANGRP). */
package com.ibm.cics.model;

public interface ITransactionGroup extends ICPSMDefinition {

	enum MatchKeyValue implements ICICSEnum {
		LUNAME, USERID, N_A
	}

	enum StatusValue implements ICICSEnum {
		ACTIVE, DORMANT, N_A
	}
}
