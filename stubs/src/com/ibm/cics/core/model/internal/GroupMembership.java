/* Stand-in for the group membership knowledge of the product bundle com.ibm.cics.core.model: for a group
 * type, the type of its entries (one entry object per member) and the entry attribute naming the group. */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.core.model.CICSTypesRegistry;
import com.ibm.cics.model.ICICSType;

public final class GroupMembership {

	/** group interface, entry type class, entry attribute naming the group */
	private static final String[][] MEMBERSHIPS = {
			{ "ICSDGroupDefinition", "CSDResourceDefinitionType", "CSDGROUP" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ "IResourceGroupDefinition", "ResourceGroupEntryType", "RESGROUP" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	private final String entryTypeClass;
	private final String groupAttribute;

	private GroupMembership(String entryTypeClass, String groupAttribute) {
		this.entryTypeClass = entryTypeClass;
		this.groupAttribute = groupAttribute;
	}

	public static GroupMembership forGroupType(ICICSType<?> groupType) {
		String name = groupType.getInterfaceType().getSimpleName();
		for (String[] m : MEMBERSHIPS) {
			if (m[0].equals(name)) {
				return new GroupMembership(m[1], m[2]);
			}
		}
		return null;
	}

	public ICICSType<?> getEntryType() {
		return CICSTypesRegistry.loadType(entryTypeClass);
	}

	public String getGroupAttribute() {
		return groupAttribute;
	}
}
