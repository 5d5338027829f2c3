/*
 * Binds several model lists at once to one list-members widget. For each id in listIds, the raw
 * group entries are first converted to references through the adapter and written back into the
 * model state. All lists are then joined in listIds order and shown as one included list. The
 * behaviour passed to the constructor is both the Binding's behaviour and the target of
 * setIncluded and setEnabled, and error highlighting reports no controls.
 */
package com.ibm.cics.core.ui.editors.internal.groups;

import com.ibm.cics.core.ui.editors.behaviour.IListMembersBehaviour;
import com.ibm.cics.core.ui.editors.binding.Binding;
import com.ibm.cics.core.ui.editors.binding.IBinding;
import com.ibm.cics.core.ui.editors.binding.IBindingState;
import com.ibm.cics.core.ui.editors.binding.IModelState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.widgets.Control;

public class GroupMembersCompositeListBinding extends Binding {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2013 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private final IListMembersBehaviour listMembersBehaviour;
	private final GroupEntryAdapter adapter;
	/**
	 * Model property ids whose values are merged; their order fixes the order of entries in the
	 * combined list.
	 */
	protected final List<Object> listIds;

	public GroupMembersCompositeListBinding(IListMembersBehaviour behaviour, String bindingName, List<Object> listIds, GroupEntryAdapter adapter) {
		super(behaviour, bindingName);
		this.listMembersBehaviour = behaviour;
		this.listIds = listIds;
		this.adapter = adapter;
	}

	@Override
	public void alignModelToBinding(IBindingState bindingState) {
		throw new RuntimeException("Not implemented"); //$NON-NLS-1$
	}

	@Override
	public Set<Control> getControlsForError(Set<?> ids) {
		return Collections.emptySet();
	}

	@Override
	public void alignBindingToModelImpl(IModelState modelState) throws IBinding.AlignException {
		// This first pass rewrites each list in the model, so the second pass reads references
		// rather than raw entries; a null result from the utility leaves that list unchanged.
		for (Object listId : listIds) {
			List<?> groupEntryReferences = GroupMemberListBindingUtility.adaptGroupEntriesToReferences(adapter, (List<?>)modelState.get(listId));
			if (groupEntryReferences != null) {
				modelState.addChange(listId, groupEntryReferences);
			}
		}
		// Example: lists [A,B] and [C] plus a null third list give [A,B,C]; null lists are skipped
		// rather than causing a failure.
		List<Object> compositeList = new ArrayList<Object>();
		for (Object listId : listIds) {
			List<Object> list = (List<Object>)modelState.get(listId);
			if (list != null) {
				compositeList.addAll(list);
			}
		}
		listMembersBehaviour.setIncluded(compositeList);
	}

	@Override
	protected void setBehavioursEnabled(boolean enabled) {
		listMembersBehaviour.setEnabled(enabled);
	}
	
}
