/*
 * Single-list form of the group-members binding. Before the inherited ListBinding alignment runs,
 * the model's list under listId is converted from group entries to references through the adapter
 * and stored back into the model state.
 */
package com.ibm.cics.core.ui.editors.internal.groups;

import com.ibm.cics.core.ui.editors.behaviour.IListMembersBehaviour;
import com.ibm.cics.core.ui.editors.binding.IBinding;
import com.ibm.cics.core.ui.editors.binding.IModelState;
import com.ibm.cics.core.ui.editors.binding.ListBinding;

import java.util.List;

/**
 * Binding for a list where the included objects are group members
 */
public class GroupMembersListBinding extends ListBinding {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2013 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$


	/**
	 * Converts each raw group entry into the object shown in the list.
	 */
	private final GroupEntryAdapter adapter;

	public GroupMembersListBinding(IListMembersBehaviour behaviour, String bindingName, Object listId, GroupEntryAdapter adapter) {
		super(behaviour, bindingName, listId);
		this.adapter = adapter;
	}

	
	@Override
	public void alignBindingToModelImpl(IModelState modelState) throws IBinding.AlignException {
		
		// This must run before the super call so the inherited alignment reads the converted
		// references; when the utility returns null the model value is left as it was.
		List<?> groupEntryReferences = GroupMemberListBindingUtility.adaptGroupEntriesToReferences(adapter, (List<?>)modelState.get(listId));
		if (groupEntryReferences != null) {
			modelState.addChange(listId, groupEntryReferences);
		}
		
		super.alignBindingToModelImpl(modelState);
	}
	
}
