/* Stand-in for com.ibm.cics.core.model.builders.JournalModelDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * JOURNALMODEL definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.JournalModelDefinitionType;
import com.ibm.cics.model.IJournalModelDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class JournalModelDefinitionBuilder extends CICSDefinitionBuilder {

	public JournalModelDefinitionBuilder(String name, Long version) {
		super(JournalModelDefinitionType.getInstance(), name);
		setVersion(version == null ? 0 : version.longValue());
	}

	public JournalModelDefinitionBuilder(String name, Long version, IJournalModelDefinition seed) {
		super(JournalModelDefinitionType.getInstance(), name);
		setVersion(version == null ? 0 : version.longValue());
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public JournalModelDefinitionBuilder(SMConnectionRecord values) {
		super(JournalModelDefinitionType.getInstance(), values);
	}

}
