/* Stand-in for com.ibm.cics.core.model.SystemSystemGroupEntryType (product bundle com.ibm.cics.core.model): the system-in-group membership type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ISystemSystemGroupEntry;

/**
 * Shared instance for CSGLCGCS, named by CICSNAME; GROUP and CICSNAME form the key
 * SystemSystemGroupEntryReference builds.
 */
public class SystemSystemGroupEntryType extends AbstractCICSType<ISystemSystemGroupEntry> {

	public static final CICSAttribute<String> GROUP = new CICSAttribute<String>("group", "GROUP", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> CICSNAME = new CICSAttribute<String>("systemName", "CICSNAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final SystemSystemGroupEntryType INSTANCE = new SystemSystemGroupEntryType();

	public static SystemSystemGroupEntryType getInstance() {
		return INSTANCE;
	}

	private SystemSystemGroupEntryType() {
		super(ISystemSystemGroupEntry.class, "CSGLCGCS"); //$NON-NLS-1$
	}

	@Override
	public String getNameAttribute() {
		return "CICSNAME"; //$NON-NLS-1$
	}
}
