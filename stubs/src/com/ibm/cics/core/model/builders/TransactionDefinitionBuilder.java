/* Stand-in for com.ibm.cics.core.model.builders.TransactionDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * TRANSACTION definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.TransactionDefinitionType;
import com.ibm.cics.model.ITransactionDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class TransactionDefinitionBuilder extends CICSDefinitionBuilder {

	public TransactionDefinitionBuilder(String name, long version, String program) {
		super(TransactionDefinitionType.getInstance(), name);
		setVersion(version);
		set(TransactionDefinitionType.PROGRAM_NAME, program);
	}

	public TransactionDefinitionBuilder(String name, long version, String program, String remoteSystem) {
		super(TransactionDefinitionType.getInstance(), name);
		setVersion(version);
		set(TransactionDefinitionType.PROGRAM_NAME, program);
		set(TransactionDefinitionType.REMOTESYSTEM, remoteSystem);
	}

	public TransactionDefinitionBuilder(String name, String remoteSystem, long version) {
		super(TransactionDefinitionType.getInstance(), name);
		set(TransactionDefinitionType.REMOTESYSTEM, remoteSystem);
		setVersion(version);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public TransactionDefinitionBuilder(SMConnectionRecord values) {
		super(TransactionDefinitionType.getInstance(), values);
	}

	public void setRemotename(String value) {
		set(TransactionDefinitionType.REMOTENAME, value);
	}

}
