package com.ibm.cics.core.ui.editors.internal.groups.system;

import com.ibm.cics.core.model.CICSRegionDefinitionReference;
import com.ibm.cics.core.model.CICSRegionGroupDefinitionReference;
import com.ibm.cics.core.ui.editors.internal.groups.GroupEntryAdapter;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.IGroupSystemGroupEntry;
import com.ibm.cics.model.ISystemSystemGroupEntry;

/**
 * Turns the entries of a system group into references to its members: a system entry into a
 * reference to the system (region) definition, a group entry into a reference to the nested system
 * group. Any other object is given back as it is.
 */
public class SystemGroupEntryAdapter implements GroupEntryAdapter {


	@Override
	public Object adaptGroupEntry(Object groupEntry) {
		if (groupEntry instanceof ISystemSystemGroupEntry) {
			ISystemSystemGroupEntry entry = (ISystemSystemGroupEntry) groupEntry;
			// The cast means the entry must be an ICICSObject. The reference points into the
			// entry's own container.
			return new CICSRegionDefinitionReference(((ICICSObject) entry).getCICSContainer(), entry.getSystemName());
		}
		if (groupEntry instanceof IGroupSystemGroupEntry) {
			IGroupSystemGroupEntry entry = (IGroupSystemGroupEntry) groupEntry;
			// A group entry gives a reference to the nested group of that name, in the entry's
			// container.
			return new CICSRegionGroupDefinitionReference(((ICICSObject) entry).getCICSContainer(), entry.getGroupName());
		}
		// Anything else, including null, comes back unchanged.
		return groupEntry;
	}
}
