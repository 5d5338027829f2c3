/*
 * Makes each change of selection in an SWT Combo an undoable operation and keeps the combo's
 * enablement in step with this object. Selection events and select both reach processChange, which
 * compares the combo's index with currentIndex, and for a real change records the old and new
 * indices in an operation. Undo and redo call select, so each replay passes through processChange
 * again and is reported as a new change.
 */
package com.ibm.cics.core.ui.editors.behaviour;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;

/**
 * Manager class for controlling enablement of a combo 
 */
public class ComboBehaviour extends UndoableControl {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of Northwind Systems 5655-Y04 (c) Copyright Northwind Systems 2009, 2011 All Rights " + 
		"Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
		"by GSA ADP Schedule Contract with Northwind Systems."; 

	public Combo combo;
	/**
	 * Index before the latest recorded change, copied by the next operation's constructor.
	 */
	private int undoIndex;
	/**
	 * Index last seen by processChange; the baseline for detecting a change.
	 */
	private int currentIndex;

	/**
	 * The constructor for a ComboBehaviour object
	 * 
	 * @param aCombo a SWT combo box
	 * @param executor the executor for undoable operations
	 */
	public ComboBehaviour(Combo aCombo, IUndoableOperationExecutor executor) {
		super(executor);
		setName("ComboBehaviour");
		combo = aCombo;
		// Starts disabled, because the inherited enabled flag defaults to false.
		aCombo.setEnabled(isEnabled());
		
		combo.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Selections made while disabled are neither recorded nor reported.
				if (isEnabled()) processChange();
			}
		});
		
		// Taken once at construction; it is -1 if the combo has no selection.
		currentIndex = combo.getSelectionIndex();
		
		combo.addFocusListener(new FocusAdapter(){
			@Override
			public void focusGained(FocusEvent e) {
				if (isEnabled()) notifyFocusGained(e);
			}
			@Override
			public void focusLost(FocusEvent e) {
				if (isEnabled()) notifyFocusLost(e);
			}
		});

	}

	private void processChange() {
		// An event that leaves the index unchanged creates no operation.
		if (combo.getSelectionIndex() != currentIndex){
			undoIndex = currentIndex;
			currentIndex = combo.getSelectionIndex(); 
			controlSelected(combo);
			// Example: a move from index 2 to 5 builds an operation with undoIndex 2 and redoIndex
			// 5.
			controlChanged(new ComboUndoableOperation());
		}
	}

	@Override
	protected void updateEnablement() {
		combo.setEnabled(isEnabled());
	}

	private class ComboUndoableOperation implements IUndoableControlOperation {

		private int undoIndex, redoIndex;

		/**
		 * Copies the outer indices at creation, so later changes do not alter this operation.
		 */
		private ComboUndoableOperation() {
			undoIndex = ComboBehaviour.this.undoIndex;
			redoIndex = ComboBehaviour.this.currentIndex;
		}

		@Override
		public void redo() {
			ComboBehaviour.this.select(redoIndex);
		}

		@Override
		public void undo() {
			ComboBehaviour.this.select(undoIndex);
		}

	}
	
	/**
	 * @param i the index of the item to select
	 */
	public void select(int i){
		// Selects from code, without checking enablement; processChange then records the move if
		// the index changed.
		combo.select(i);
		processChange();
	}

}
