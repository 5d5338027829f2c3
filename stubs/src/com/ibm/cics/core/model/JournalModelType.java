/* Stand-in for com.ibm.cics.core.model.JournalModelType (product bundle com.ibm.cics.core.model): the installed JOURNALMODEL type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IJournalModel;

public class JournalModelType extends AbstractCICSType<IJournalModel> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final JournalModelType INSTANCE = new JournalModelType();

	public static JournalModelType getInstance() {
		return INSTANCE;
	}

	private JournalModelType() {
		super(IJournalModel.class, "JRNLMODL"); //$NON-NLS-1$
	}
}
