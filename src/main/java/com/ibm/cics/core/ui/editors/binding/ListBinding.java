package com.ibm.cics.core.ui.editors.binding;

import com.ibm.cics.core.ui.editors.behaviour.IListMembersBehaviour;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.widgets.Control;

/**
 * Binds a list-members behaviour to a property whose value is a list: the behaviour includes the
 * list's members (none while the list is not known), and gives back the members it includes.
 */
public class ListBinding extends Binding {


	protected final IListMembersBehaviour listMembersBehaviour;
	protected final Object listId;

	public ListBinding(IListMembersBehaviour behaviour, String bindingName, Object listId) {
		super(behaviour, bindingName);
		this.listMembersBehaviour = behaviour;
		this.listId = listId;
	}

	@Override
	public void alignBindingToModelImpl(IModelState modelState) throws AlignException {
		Object value = modelState.get(listId);
		// A value that is not a list is refused rather than shown.
		if (value != null && !(value instanceof List<?>)) {
			throw new AlignException("The value of " + listId + " is not a list: " + value); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// A copy, so the behaviour cannot change the model's list. A null value shows as no
		// members.
		List<Object> included = value == null ? new ArrayList<Object>() : new ArrayList<Object>((List<?>) value);
		listMembersBehaviour.setIncluded(included);
	}

	@Override
	public void alignModelToBinding(IBindingState bindingState) {
		// A copy, so the state's value does not follow later edits in the behaviour.
		bindingState.addChange(listId, new ArrayList<Object>(listMembersBehaviour.getIncluded()));
	}

	/**
	 * The behaviour does not say which control shows the members, so none is given.
	 */
	@Override
	public Set<Control> getControlsForError(Set<?> ids) {
		return Collections.emptySet();
	}

	@Override
	protected void setBehavioursEnabled(boolean enabled) {
		listMembersBehaviour.setEnabled(enabled);
	}
}
