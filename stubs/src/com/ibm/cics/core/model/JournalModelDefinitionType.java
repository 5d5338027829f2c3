/* Stand-in for com.ibm.cics.core.model.JournalModelDefinitionType (product bundle com.ibm.cics.core.model): the JOURNALMODEL definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IJournalModelDefinition;

/**
 * Declares no attributes of its own, unlike the public class.
 */
public class JournalModelDefinitionType extends AbstractCICSDefinitionType<IJournalModelDefinition> {

	private static final JournalModelDefinitionType INSTANCE = new JournalModelDefinitionType();

	public static JournalModelDefinitionType getInstance() {
		return INSTANCE;
	}

	private JournalModelDefinitionType() {
		super(IJournalModelDefinition.class, "JRNMDEF"); //$NON-NLS-1$
	}
}
