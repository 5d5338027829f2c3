/* Stand-in for com.ibm.cics.core.model.builders.TransactionGroupBuilder (product bundle com.ibm.cics.core.model): a new
 * TRANSACTIONGROUP definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.TransactionGroupType;
import com.ibm.cics.model.ITransactionGroup;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class TransactionGroupBuilder extends CICSDefinitionBuilder {

	public TransactionGroupBuilder(String name) {
		super(TransactionGroupType.getInstance(), name);
	}

	public TransactionGroupBuilder(String name, ITransactionGroup seed) {
		super(TransactionGroupType.getInstance(), name);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public TransactionGroupBuilder(SMConnectionRecord values) {
		super(TransactionGroupType.getInstance(), values);
	}

	public void setMatchKey(ITransactionGroup.MatchKeyValue value) {
		set(TransactionGroupType.MATCH_KEY, value);
	}

	public void setStatus(ITransactionGroup.StatusValue value) {
		set(TransactionGroupType.STATUS, value);
	}

}
