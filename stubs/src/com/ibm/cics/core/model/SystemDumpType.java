/* Stand-in for com.ibm.cics.core.model.SystemDumpType (product bundle com.ibm.cics.core.model): the system dump code type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ISystemDump;

public class SystemDumpType extends AbstractCICSType<ISystemDump> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final SystemDumpType INSTANCE = new SystemDumpType();

	public static SystemDumpType getInstance() {
		return INSTANCE;
	}

	private SystemDumpType() {
		super(ISystemDump.class, "SYSDUMP"); //$NON-NLS-1$
	}
}
