/* Stand-in for com.ibm.cics.core.model.builders.SystemSystemGroupEntryBuilder (product bundle com.ibm.cics.core.model): a new
 * SYSTEMSYSTEMGROUPENTRY definition to create. A region (system) as a member of a system group: the name is the region (CICSNAME). */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.SystemSystemGroupEntryType;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ISystemSystemGroupEntry;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class SystemSystemGroupEntryBuilder extends CICSDefinitionBuilder implements ISystemSystemGroupEntry {

	public SystemSystemGroupEntryBuilder(String group, String systemName) {
		super(SystemSystemGroupEntryType.getInstance(), systemName);
		set(SystemSystemGroupEntryType.GROUP, group);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public SystemSystemGroupEntryBuilder(SMConnectionRecord values) {
		super(SystemSystemGroupEntryType.getInstance(), values);
	}

	public String getSystemName() {
		return get(SystemSystemGroupEntryType.CICSNAME);
	}

	/** The system group the region is to be a member of. */
	public String getGroup() {
		return get(SystemSystemGroupEntryType.GROUP);
	}

	@Override
	public ICICSType<ISystemSystemGroupEntry> getObjectType() {
		return SystemSystemGroupEntryType.getInstance();
	}

}
