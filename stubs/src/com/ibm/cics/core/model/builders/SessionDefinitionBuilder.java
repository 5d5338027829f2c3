/* Stand-in for com.ibm.cics.core.model.builders.SessionDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * SESSION definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.SessionDefinitionType;
import com.ibm.cics.model.ISessionDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class SessionDefinitionBuilder extends CICSDefinitionBuilder {

	public SessionDefinitionBuilder(String name, long version, String connection) {
		super(SessionDefinitionType.getInstance(), name);
		setVersion(version);
		set(SessionDefinitionType.CONNECTION, connection);
	}

	public SessionDefinitionBuilder(String name, long version, String connection, ISessionDefinition seed) {
		super(SessionDefinitionType.getInstance(), name);
		setVersion(version);
		set(SessionDefinitionType.CONNECTION, connection);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public SessionDefinitionBuilder(SMConnectionRecord values) {
		super(SessionDefinitionType.getInstance(), values);
	}

}
