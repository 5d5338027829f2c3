/* Stand-in for com.ibm.cics.core.model.builders.DB2ConnectionDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * DB2CONNECTION definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.DB2ConnectionDefinitionType;
import com.ibm.cics.model.IDB2ConnectionDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class DB2ConnectionDefinitionBuilder extends CICSDefinitionBuilder {

	public DB2ConnectionDefinitionBuilder(String name, long version) {
		super(DB2ConnectionDefinitionType.getInstance(), name);
		setVersion(version);
	}

	public DB2ConnectionDefinitionBuilder(String name, long version, IDB2ConnectionDefinition seed) {
		super(DB2ConnectionDefinitionType.getInstance(), name);
		setVersion(version);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public DB2ConnectionDefinitionBuilder(SMConnectionRecord values) {
		super(DB2ConnectionDefinitionType.getInstance(), values);
	}

}
