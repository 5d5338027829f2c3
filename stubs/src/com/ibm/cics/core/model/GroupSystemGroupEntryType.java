/* Stand-in for com.ibm.cics.core.model.GroupSystemGroupEntryType (product bundle com.ibm.cics.core.model): the group-in-group membership type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IGroupSystemGroupEntry;

public class GroupSystemGroupEntryType extends AbstractCICSType<IGroupSystemGroupEntry> {

	public static final CICSAttribute<String> GROUP = new CICSAttribute<String>("groupName", "GROUP", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> TOGROUP = new CICSAttribute<String>("togroup", "TOGROUP", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final GroupSystemGroupEntryType INSTANCE = new GroupSystemGroupEntryType();

	public static GroupSystemGroupEntryType getInstance() {
		return INSTANCE;
	}

	private GroupSystemGroupEntryType() {
		super(IGroupSystemGroupEntry.class, "CSGLCGCG"); //$NON-NLS-1$
	}

	@Override
	public String getNameAttribute() {
		return "GROUP"; //$NON-NLS-1$
	}
}
