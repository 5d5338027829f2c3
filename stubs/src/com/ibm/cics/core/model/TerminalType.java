/* Stand-in for com.ibm.cics.core.model.TerminalType (product bundle com.ibm.cics.core.model): the installed TERMINAL type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ITerminal;

public class TerminalType extends AbstractCICSType<ITerminal> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$

	private static final TerminalType INSTANCE = new TerminalType();

	public static TerminalType getInstance() {
		return INSTANCE;
	}

	private TerminalType() {
		super(ITerminal.class, "TERMNL"); //$NON-NLS-1$
	}
}
