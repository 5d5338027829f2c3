/* Stand-in for com.ibm.cics.core.model.builders.ConnectionDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * CONNECTION definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.ConnectionDefinitionType;
import com.ibm.cics.model.IConnectionDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class ConnectionDefinitionBuilder extends CICSDefinitionBuilder {

	public ConnectionDefinitionBuilder(String name, long version) {
		super(ConnectionDefinitionType.getInstance(), name);
		setVersion(version);
	}

	public ConnectionDefinitionBuilder(String name, long version, IConnectionDefinition seed) {
		super(ConnectionDefinitionType.getInstance(), name);
		setVersion(version);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public ConnectionDefinitionBuilder(SMConnectionRecord values) {
		super(ConnectionDefinitionType.getInstance(), values);
	}

	public void setRemotename(String value) {
		set(ConnectionDefinitionType.REMOTENAME, value);
	}

	public void setRemotesystem(String value) {
		set(ConnectionDefinitionType.REMOTESYSTEM, value);
	}

}
