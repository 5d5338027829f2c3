/*
 * Holds an ordered, read-only list of included members and records each change as an undoable
 * operation. add, remove and setIncluded each snapshot the current list into a new operation
 * before replacing it. They then pass that operation and a modification event to controlChanged.
 * Undo saves the list present at that moment and restores the snapshot; redo restores the saved
 * list.
 */
package com.ibm.cics.core.ui.editors.behaviour;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.Assert;

public class ListMembersBehaviour extends UndoableControl implements IListMembersBehaviour {
	
	static final String COPYRIGHT = "Licensed Materials - Property of Example 5655-Y04 (c) Copyright Example Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public ListMembersBehaviour(IUndoableOperationExecutor executor) {
		super(executor);
	}
	
	/**
	 * Items on the included list, in order. 
	 */
	private List<Object> included = Collections.emptyList();

	public void add(List<Object> newObjects) {
		// Appending keeps the existing order and allows duplicates: with [a, b], adding [b, c]
		// gives [a, b, b, c].
		List<Object> newIncluded = new ArrayList<Object>(included.size() + newObjects.size());
		newIncluded.addAll(included);
		newIncluded.addAll(newObjects);
		// Created before _setIncluded so that its constructor captures the list as it was before
		// this change.
		IUndoableControlOperation undoableOperation = new ListMemberUndoableOperation();
		_setIncluded(newIncluded);		
		controlChanged(undoableOperation, new ListModificationEvent(ListModificationEvent.ModificationType.ADD, newObjects));
	}

	public void remove(List<Object> objects) {
		List<Object> newIncluded = new ArrayList<Object>(included);
		// removeAll drops every occurrence of each given item, so removing [b] from [a, b, b]
		// leaves [a].
		newIncluded.removeAll(objects);
		IUndoableControlOperation undoableOperation = new ListMemberUndoableOperation();
		_setIncluded(newIncluded);
		controlChanged(undoableOperation, new ListModificationEvent(ListModificationEvent.ModificationType.REMOVE, objects));
	}

	public void setIncluded(List<Object> included) {
		Assert.isNotNull(included);
		ListMemberUndoableOperation undoableOperation = new ListMemberUndoableOperation();
		_setIncluded(included);
		controlChanged(undoableOperation, new ListModificationEvent(ListModificationEvent.ModificationType.SET, included));
	}

	private void _setIncluded(List<?> included) {
		this.included = Collections.unmodifiableList(included);
	}

	@Override
	protected void updateEnablement() {
		// Nothing to enable or disable
	}

	private class ListMemberUndoableOperation implements IUndoableControlOperation {

		private final List<Object> undoIncludedValue;
		private List<Object> redoIncludedValue;

		public ListMemberUndoableOperation() {
			this.undoIncludedValue = included;
		}

		public void undo() {
			// save the current included value for redo, then reset to the original value
			redoIncludedValue = new ArrayList<Object>(included);
			// Goes through the public setIncluded, so an undo is itself reported through
			// controlChanged with a SET event.
			setIncluded(undoIncludedValue);
		}

		public void redo() {
			// set the included value back to the redo value
			setIncluded(redoIncludedValue);
		}

	}

	public List<Object> getIncluded() {
		return included == null ? null : Collections.unmodifiableList(included);
	}

}
