/* Stand-in for com.ibm.cics.core.model.SystemSystemGroupEntryReference (product bundle
 * com.ibm.cics.core.model): a reference to the entry that makes a region (CICSNAME) a member of a region
 * group (GROUP). */
package com.ibm.cics.core.model;

import java.util.LinkedHashMap;
import java.util.Map;

import com.ibm.cics.model.ICICSObjectContainer;
import com.ibm.cics.model.ISystemSystemGroupEntry;
import com.ibm.cics.sm.comm.IPrimaryKey;

/**
 * Builds a key of GROUP then CICSNAME from group and system names; getDescription reads it back as
 * "system in group".
 */
public class SystemSystemGroupEntryReference extends CICSObjectReference<ISystemSystemGroupEntry> {

	public SystemSystemGroupEntryReference(ICICSObjectContainer<?> container, IPrimaryKey key) {
		super(SystemSystemGroupEntryType.getInstance(), container, key);
	}

	public SystemSystemGroupEntryReference(ICICSObjectContainer<?> container, String group, String system) {
		this(container, new CICSObjectPrimaryKey(CICSRegionDefinitionReference.contextOf(container), key(group, system)));
	}

	private static Map<String, String> key(String group, String system) {
		Map<String, String> key = new LinkedHashMap<String, String>();
		key.put(SystemSystemGroupEntryType.GROUP.getCicsName(), group);
		key.put(SystemSystemGroupEntryType.CICSNAME.getCicsName(), system);
		return key;
	}

	@Override
	public String getDescription() {
		Map<String, String> key = getPrimaryKey().getKeyValues();
		return key.get(SystemSystemGroupEntryType.CICSNAME.getCicsName()) + " in " + key.get(SystemSystemGroupEntryType.GROUP.getCicsName()); //$NON-NLS-1$
	}
}
