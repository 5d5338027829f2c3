package com.ibm.cics.core.ui.editors.internal.groups;

/**
 * Turns the entries of a group (as the model lists them) into what the group's members page shows
 * for them: a reference to the member, or an entry for a member of a type that is not known.
 */
public interface GroupEntryAdapter {


	/**
	 * @param groupEntry an entry of the group
	 * @return what to show for the entry
	 */
	Object adaptGroupEntry(Object groupEntry);
}
