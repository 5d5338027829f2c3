/* Stand-in for com.ibm.cics.core.model.builders.DB2EntryDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * DB2ENTRY definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.DB2EntryDefinitionType;
import com.ibm.cics.model.IDB2EntryDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class DB2EntryDefinitionBuilder extends CICSDefinitionBuilder {

	public DB2EntryDefinitionBuilder(String name, long version) {
		super(DB2EntryDefinitionType.getInstance(), name);
		setVersion(version);
	}

	public DB2EntryDefinitionBuilder(String name, long version, IDB2EntryDefinition seed) {
		super(DB2EntryDefinitionType.getInstance(), name);
		setVersion(version);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public DB2EntryDefinitionBuilder(SMConnectionRecord values) {
		super(DB2EntryDefinitionType.getInstance(), values);
	}

}
