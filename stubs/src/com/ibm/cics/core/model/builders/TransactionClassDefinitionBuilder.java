/* Stand-in for com.ibm.cics.core.model.builders.TransactionClassDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * TRANSACTIONCLASS definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.TransactionClassDefinitionType;
import com.ibm.cics.model.ITransactionClassDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class TransactionClassDefinitionBuilder extends CICSDefinitionBuilder {

	public TransactionClassDefinitionBuilder(String name, long version) {
		super(TransactionClassDefinitionType.getInstance(), name);
		setVersion(version);
	}

	public TransactionClassDefinitionBuilder(String name, long version, ITransactionClassDefinition seed) {
		super(TransactionClassDefinitionType.getInstance(), name);
		setVersion(version);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public TransactionClassDefinitionBuilder(SMConnectionRecord values) {
		super(TransactionClassDefinitionType.getInstance(), values);
	}

}
