/* Stand-in for com.ibm.cics.core.model.builders.TerminalDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * TERMINAL definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.TerminalDefinitionType;
import com.ibm.cics.model.ITerminalDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class TerminalDefinitionBuilder extends CICSDefinitionBuilder {

	public TerminalDefinitionBuilder(String name, long version, String typeterm) {
		super(TerminalDefinitionType.getInstance(), name);
		setVersion(version);
		set(TerminalDefinitionType.TYPETERM, typeterm);
	}

	public TerminalDefinitionBuilder(String name, long version, String typeterm, ITerminalDefinition seed) {
		super(TerminalDefinitionType.getInstance(), name);
		setVersion(version);
		set(TerminalDefinitionType.TYPETERM, typeterm);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public TerminalDefinitionBuilder(SMConnectionRecord values) {
		super(TerminalDefinitionType.getInstance(), values);
	}

	public void setRemotename(String value) {
		set(TerminalDefinitionType.REMOTENAME, value);
	}

	public void setRemotesystem(String value) {
		set(TerminalDefinitionType.REMOTESYSTEM, value);
	}

}
