/*
 * Wraps a CCombo so that each change of selection becomes an undoable operation. Both the widget
 * listener and select go through processChange, which records only real index changes and moves
 * the old index into undoIndex before storing the new one. Each operation copies both indices when
 * it is built, and undo or redo replays them through select, so each replay is itself reported as
 * a change.
 */
package com.ibm.cics.core.ui.editors.behaviour;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class CComboBehaviour extends UndoableControl {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of Northwind Systems 5655-Y04 (c) Copyright Northwind Systems 2014 All Rights " + 
		"Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
		"by GSA ADP Schedule Contract with Northwind Systems."; 

	public CCombo cCombo;
	/**
	 * Index last seen by processChange; it starts at the combo's selection at construction, which
	 * is -1 if nothing is selected.
	 */
	private int currentIndex;
	/**
	 * Previous index, read by the constructor of the next operation.
	 */
	private int undoIndex;

	public CComboBehaviour(CCombo aCCombo, IUndoableOperationExecutor executor) {
		super(executor);
		setName("ComboBehaviour");
		cCombo = aCCombo;
		cCombo.setEnabled(isEnabled());
		
		cCombo.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Changes made while the control is disabled are not recorded.
				if (isEnabled()) processChange();
			}
		});
		
		currentIndex = cCombo.getSelectionIndex();
		
		cCombo.addFocusListener(new FocusAdapter(){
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
		// Selecting the current index again records nothing.
		if (cCombo.getSelectionIndex() != currentIndex){
			undoIndex = currentIndex;
			currentIndex = cCombo.getSelectionIndex();
			controlSelected(cCombo);
			// The fields must be updated before this call, because the operation's constructor
			// copies them.
			controlChanged(new CComboUndoableOperation());
		}
	}

	@Override
	protected void updateEnablement() {
		cCombo.setEnabled(isEnabled());
	}

	private class CComboUndoableOperation implements IUndoableControlOperation {

		private int undoIndex, redoIndex;

		private CComboUndoableOperation() {
			undoIndex = CComboBehaviour.this.undoIndex;
			redoIndex = CComboBehaviour.this.currentIndex;
		}

		@Override
		public void redo() {
			CComboBehaviour.this.select(redoIndex);
		}

		@Override
		public void undo() {
			CComboBehaviour.this.select(undoIndex);
		}

	}
	
	/**
	 * Selection made from code; processChange runs whether or not the control is enabled.
	 */
	public void select(int i){
		cCombo.select(i);
		processChange();
	}

}
