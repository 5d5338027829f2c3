package com.ibm.cics.core.ui.editors.behaviour;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Label;

/**
 * Manager class for controlling enablement of a check box. 
 */
public class CheckboxBehaviour extends UndoableControl {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of Northwind Systems 5655-Y04 (c) Copyright Northwind Systems 2009, 2013 All Rights " + 
		"Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
		"by GSA ADP Schedule Contract with Northwind Systems."; 

	public Button button;

	/**
	 * @param aButton the button to manage
	 * @param executor the executor for undoable operations
	 */
	public CheckboxBehaviour(Button aButton, IUndoableOperationExecutor executor){
		super(executor);
		button = aButton;
		// Checked only when assertions are enabled.
		assert ((button.getStyle()&SWT.CHECK) != 0) : "Button style must be SWT.CHECK"; //$NON-NLS-1$
		// Applies the initial disabled state to the button and any associated label.
		updateEnablement();
			
		button.addSelectionListener(new SelectionAdapter(){

			@Override
			public void widgetSelected(SelectionEvent e) {
				
				if (isEnabled()){
					Button clickedButton = (Button) e.widget;
					// Revert the click, then apply it again through setSelection so
					// that it is recorded as an undoable change.
					clickedButton.setSelection(!clickedButton.getSelection());
					// Example: a click that checks the box is reverted to false, then
					// setSelection(true) records the change.
					setSelection(!clickedButton.getSelection());
				}
			}
		});			
		
		button.addFocusListener(new FocusAdapter(){
			@Override
			public void focusGained(FocusEvent e) {
				if (isEnabled()) notifyFocusGained(e);
			}
			@Override
			public void focusLost(FocusEvent e) {
				if (isEnabled()) notifyFocusLost(e);
			}
		});

		button.addTraverseListener(new TraverseListener(){
			@Override
			public void keyTraversed(TraverseEvent e) {
				// Traverse events are forwarded even while disabled, unlike focus events.
				notifyTraverseEvent(e);
				
			}
		});

	}
	
	/**
	 * Sets the selection to the supplied value and records the change as an
	 * undoable operation.
	 * @param selection the new selection state
	 */
	public void setSelection(boolean selection){
		// Setting the current value still notifies the selection listeners, but records no
		// operation and sends no change event.
		boolean oldSelection = button.getSelection();
		button.setSelection(selection);
		if (button.getSelection()){
			controlSelected(button);
		} else {
			controlDeselected(button);	
		}
		
		if (oldSelection != selection){
			controlChanged(new CheckboxUndoOperation());
		}
	}

	@Override
	protected void updateEnablement() {
		button.setEnabled(isEnabled());
		
		// Keep any associated label in step with the button
		Label label = (Label) button.getData("ASSOCIATED_LABEL");
		// The data stored under "ASSOCIATED_LABEL" must be a Label or absent; anything else fails
		// the cast above.
		if (label != null){
			label.setEnabled(isEnabled());
		}
	}

	private class CheckboxUndoOperation implements IUndoableControlOperation {

		private boolean undoSelectionState;

		private CheckboxUndoOperation(){
			// Derived from the state just applied, e.g. after setSelection(true) undo restores
			// false. This assumes the value actually changed.
			undoSelectionState = !button.getSelection();

		}

		@Override
		public void redo() {
			setSelection(!undoSelectionState);
		}

		@Override
		public void undo() {
			setSelection(undoSelectionState);
		}

	}

}
