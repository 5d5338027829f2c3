/* Stand-in for com.ibm.cics.core.model.builders.DB2TransactionDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * DB2TRANSACTION definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.DB2TransactionDefinitionType;
import com.ibm.cics.model.IDB2TransactionDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class DB2TransactionDefinitionBuilder extends CICSDefinitionBuilder {

	public DB2TransactionDefinitionBuilder(String name, long version, String entry, String transaction) {
		super(DB2TransactionDefinitionType.getInstance(), name);
		setVersion(version);
		set(DB2TransactionDefinitionType.DB2_ENTRY, entry);
		set(DB2TransactionDefinitionType.TRANSACTION, transaction);
	}

	public DB2TransactionDefinitionBuilder(String name, long version, String entry, String transaction, IDB2TransactionDefinition seed) {
		super(DB2TransactionDefinitionType.getInstance(), name);
		setVersion(version);
		set(DB2TransactionDefinitionType.DB2_ENTRY, entry);
		set(DB2TransactionDefinitionType.TRANSACTION, transaction);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public DB2TransactionDefinitionBuilder(SMConnectionRecord values) {
		super(DB2TransactionDefinitionType.getInstance(), values);
	}

}
