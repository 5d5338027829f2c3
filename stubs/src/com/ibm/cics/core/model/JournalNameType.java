/* Stand-in for com.ibm.cics.core.model.JournalNameType (product bundle com.ibm.cics.core.model): the journal name type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IJournalName;

public class JournalNameType extends AbstractCICSType<IJournalName> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final JournalNameType INSTANCE = new JournalNameType();

	public static JournalNameType getInstance() {
		return INSTANCE;
	}

	private JournalNameType() {
		super(IJournalName.class, "JRNLNAME"); //$NON-NLS-1$
	}
}
