/* Stand-in for com.ibm.cics.core.model.TerminalDefinitionType (product bundle com.ibm.cics.core.model): the TERMINAL definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ITerminalDefinition;

/**
 * Shared definition type for TERMDEF; NAME, REMOTENAME and REMOTESYSTEM are capped at four
 * characters, TYPETERM at eight.
 */
public class TerminalDefinitionType extends AbstractCICSDefinitionType<ITerminalDefinition> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> REMOTENAME = new CICSAttribute<String>("remotename", "REMOTENAME", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> REMOTESYSTEM = new CICSAttribute<String>("remotesystem", "REMOTESYSTEM", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> TYPETERM = new CICSAttribute<String>("typeterm", "TYPETERM", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final TerminalDefinitionType INSTANCE = new TerminalDefinitionType();

	public static TerminalDefinitionType getInstance() {
		return INSTANCE;
	}

	private TerminalDefinitionType() {
		super(ITerminalDefinition.class, "TERMDEF"); //$NON-NLS-1$
	}
}
