/* Stand-in for com.ibm.cics.core.model.GroupSystemGroupEntryReference (product bundle
 * com.ibm.cics.core.model): a reference to the entry that makes one region group (GROUP) a member of
 * another (TOGROUP). */
package com.ibm.cics.core.model;

import java.util.LinkedHashMap;
import java.util.Map;

import com.ibm.cics.model.ICICSObjectContainer;
import com.ibm.cics.model.IGroupSystemGroupEntry;
import com.ibm.cics.sm.comm.IPrimaryKey;

public class GroupSystemGroupEntryReference extends CICSObjectReference<IGroupSystemGroupEntry> {

	public GroupSystemGroupEntryReference(ICICSObjectContainer<?> container, IPrimaryKey key) {
		super(GroupSystemGroupEntryType.getInstance(), container, key);
	}

	public GroupSystemGroupEntryReference(ICICSObjectContainer<?> container, String toGroup, String group) {
		this(container, new CICSObjectPrimaryKey(CICSRegionDefinitionReference.contextOf(container), key(toGroup, group)));
	}

	private static Map<String, String> key(String toGroup, String group) {
		Map<String, String> key = new LinkedHashMap<String, String>();
		key.put(GroupSystemGroupEntryType.TOGROUP.getCicsName(), toGroup);
		key.put(GroupSystemGroupEntryType.GROUP.getCicsName(), group);
		return key;
	}

	@Override
	public String getDescription() {
		Map<String, String> key = getPrimaryKey().getKeyValues();
		return key.get(GroupSystemGroupEntryType.GROUP.getCicsName()) + " in " + key.get(GroupSystemGroupEntryType.TOGROUP.getCicsName()); //$NON-NLS-1$
	}
}
