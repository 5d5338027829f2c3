/* Stand-in for com.ibm.cics.core.model.builders.GroupSystemGroupEntryBuilder (product bundle com.ibm.cics.core.model): a new
 * group-in-group membership to create: a system group (GROUP, the name) as a member of another system group (TOGROUP). */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.GroupSystemGroupEntryType;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IGroupSystemGroupEntry;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class GroupSystemGroupEntryBuilder extends CICSDefinitionBuilder implements IGroupSystemGroupEntry {

	/**
	 * @param toGroup the system group the group is to be a member of
	 * @param groupName the system group that is to be the member
	 */
	public GroupSystemGroupEntryBuilder(String toGroup, String groupName) {
		super(GroupSystemGroupEntryType.getInstance(), groupName);
		set(GroupSystemGroupEntryType.TOGROUP, toGroup);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public GroupSystemGroupEntryBuilder(SMConnectionRecord values) {
		super(GroupSystemGroupEntryType.getInstance(), values);
	}

	public String getGroupName() {
		return get(GroupSystemGroupEntryType.GROUP);
	}

	public String getTogroup() {
		return get(GroupSystemGroupEntryType.TOGROUP);
	}

	@Override
	public ICICSType<IGroupSystemGroupEntry> getObjectType() {
		return GroupSystemGroupEntryType.getInstance();
	}
}
