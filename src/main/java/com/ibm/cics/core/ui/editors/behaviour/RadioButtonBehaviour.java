/*
 * Wraps a group of SWT radio buttons so that selection is applied by this code rather than by SWT.
 * Each real change of the chosen button is reported to controlChanged as an undoable operation
 * that pairs the previously chosen button with the new one. The selection listener compares event
 * timestamps with recorded traversal times. This separates clicks from selection events raised by
 * the same keystroke as a tab traversal, or by a traversal whose time was passed to
 * setTraverseTime. Arrow keys move focus only among this group's buttons, in the order they appear
 * in the shell's widget tree. That order is built lazily by matching each button's group tag.
 */
package com.ibm.cics.core.ui.editors.behaviour;

import com.ibm.cics.eclipse.common.editor.EditorHelper;
import com.ibm.cics.eclipse.common.editor.FormEditorConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class RadioButtonBehaviour extends UndoableControl implements FormEditorConstants {
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2013 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * The same array passed to the constructor, not a copy; setSelected and updateEnablement
	 * iterate it in index order.
	 */
	public Button[] radioButtons;
	/**
	 * Stays null until the first arrow-key press, when buildLinearTabOrder fills it.
	 */
	public Button[] linearTabOrder = null;
	/**
	 * Time and detail of the last traversal this listener let through, read by widgetSelected to
	 * recognise selection events caused by that same keystroke.
	 */
	private int ourTraverseTime;
	private int ourTraverseDetail;
	private Button currentUndoButton;
	private Button selectedButton;
	private int traverseTime;
	private TraverseListener traversalListener;
	private String groupID;

	public RadioButtonBehaviour(Button[] radioButtonsArray, IUndoableOperationExecutor undoableOperationExecutor ) {
		super(undoableOperationExecutor);
		this.radioButtons = radioButtonsArray;
		setEnabled(isEnabled());
		// The tag is matched by reference in buildLinearTabOrderRecursive, so it is this String
		// object, not its text, that marks buttons of this group.
		groupID = String.valueOf(System.currentTimeMillis());
		for (Button radioButton : radioButtonsArray) {
			radioButton.setData("RADIO_BUTTON_KEY", groupID); //$NON-NLS-1$
		}
		
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (isEnabled()) {
					// Each branch first flips the button back, undoing the change SWT applied, so
					// setSelected sees the prior state and detects and records the change itself.
					e.doit = false;
					final Button clickedButton = (Button)e.widget;				
					// A selection event with the same timestamp as a tab traversal is a side
					// effect of the traversal: the selection is reverted and focus continues past
					// the button in the tab direction.
					if (ourTraverseTime == e.time) {
						clickedButton.setSelection(!clickedButton.getSelection());
						if (ourTraverseDetail == SWT.TRAVERSE_TAB_NEXT)
							EditorHelper.setFocusAfter(clickedButton);
						else if (ourTraverseDetail == SWT.TRAVERSE_TAB_PREVIOUS)
							EditorHelper.setFocusBefore(clickedButton);
					} else if (traverseTime == e.time) {
						// For an externally timed traversal, the toggle is reverted, and whichever
						// button is still selected is committed again and given focus.
						clickedButton.setSelection(!clickedButton.getSelection());
						for (Button radioButton : radioButtonsArray) {
							if (radioButton.getSelection()) {
								setSelected(radioButton);
								radioButton.setFocus();
							}
						}				
					} 
					else {
						clickedButton.setSelection(!clickedButton.getSelection());
						setSelected(clickedButton);
						
					}
				}					
			}
		};
				
		traversalListener = new TraverseListener() {

			public void keyTraversed(TraverseEvent e) {
				Object control = e.getSource();
				// Arrow keys are consumed and handled as moves within the group; every other
				// traversal proceeds and is recorded and forwarded.
				e.doit = false;
				if ((e.keyCode == SWT.ARROW_LEFT || e.keyCode == SWT.ARROW_UP) && control instanceof Button) {
					setFocus((Button)control, true);
				} else if ((e.keyCode == SWT.ARROW_RIGHT || e.keyCode == SWT.ARROW_DOWN) && control instanceof Button) {
					setFocus((Button)control, false);
				} else {
					e.doit = true;
					ourTraverseDetail = e.detail;
					ourTraverseTime = e.time;
					notifyTraverseEvent(e);
				}
			}
		};
		
		for (Button radioButton : radioButtons) {
			radioButton.addSelectionListener(selectionListener);
			radioButton.addFocusListener(new FocusAdapter() {
			
				public void focusGained(FocusEvent e) {
					if (isEnabled()) {
						notifyFocusGained(e);
					}
				}
	
				public void focusLost(FocusEvent e) {
					if (isEnabled()) {
						notifyFocusLost(e);
					}
				}
				
			});
			radioButton.addTraverseListener(traversalListener);
			// A Text stored under ASSOCIATED_TEXT also gets the listener, so arrow keys typed
			// there move between this group's buttons too.
			Text text = (Text)radioButton.getData("ASSOCIATED_TEXT"); //$NON-NLS-1$
			if (text != null) {
				text.addTraverseListener(traversalListener);
			}
		}
	}
	
	/**
	 * Deselects every other selected button and selects the target, keeping the last deselected
	 * button and the target for the undo record. For example, with A selected, setSelected(B)
	 * records undo A and redo B. Calling setSelected(B) again changes nothing and creates no
	 * operation.
	 */
	public void setSelected(Button buttonToSelect) {
		boolean needsOperation = false;
		for (int i = 0; i < radioButtons.length; i++) {
			if (radioButtons[i] != buttonToSelect) {
				if (radioButtons[i].getSelection()) {
					currentUndoButton = radioButtons[i];
					radioButtons[i].setSelection(false);
					controlDeselected(radioButtons[i]);
					needsOperation = true;
				}
			} else {
				if (radioButtons[i].getSelection() == false) {
					radioButtons[i].setSelection(true);
					selectedButton = radioButtons[i];
					controlSelected(radioButtons[i]);
					needsOperation = true;
				}
			}
		}
		if (needsOperation) {
			controlChanged(new RadioButtonUndoableOperation());
		}
	}
	
	@Override
	protected void updateEnablement() {
		for (int i = 0; i < radioButtons.length; i++) {
			radioButtons[i].setEnabled(isEnabled());
			Label label = (Label)radioButtons[i].getData("ASSOCIATED_LABEL"); //$NON-NLS-1$
			if (label != null) {
				label.setEnabled(isEnabled());
			}
		}
	}
	
	
	/**
	 * Snapshots both buttons at construction, so later selections do not alter it; undo and redo
	 * simply call setSelected again.
	 */
	private class RadioButtonUndoableOperation implements IUndoableControlOperation {
		private Button undoSelection;
		private Button redoSelection;
		
		private RadioButtonUndoableOperation() {
			undoSelection = currentUndoButton;
			redoSelection = selectedButton;
		}
		
		@Override
		public void redo() {
			setSelected(redoSelection);
		}

		@Override
		public void undo() {
			setSelected(undoSelection);
		}
	}
	
	public void setTraverseTime(int time) {
		this.traverseTime = time;
	}

	private void setFocus(Button aButton, boolean reverse) {
		// Moves focus to the neighbouring radio button of this group in shell order, wrapping around at either end
		if (linearTabOrder == null) {
			buildLinearTabOrder();
		}
		int i = 0;
		// If aButton is not in the order, i ends at the length and the wrap below sends focus to
		// the first or last button. With three buttons and aButton at index 2, a forward move
		// gives 3, which wraps to 0.
		while (i < linearTabOrder.length && linearTabOrder[i] != aButton) {
			i++;
		}
		if (reverse) {
			i--;
			if (i < 0) {
				i = linearTabOrder.length - 1;
			}
		} else {
			i++;
			if (i > linearTabOrder.length - 1) {
				i = 0;
			}
		}
		linearTabOrder[i].setFocus();
	}

	/**
	 * Sized to the group and searched from the first button's shell, so the group must hold at
	 * least one button.
	 */
	protected void buildLinearTabOrder() {
		linearTabOrder = new Button[radioButtons.length];
		buildLinearTabOrderRecursive(radioButtons[0].getShell(), 0);
	}
	
	private int buildLinearTabOrderRecursive(Composite aComposite, int buttonsFound) {	
		for (Control child : aComposite.getChildren()) {
			// Stops the walk once every slot is filled, so later children are never visited.
			if (buttonsFound == radioButtons.length) {
				return buttonsFound;
			}
			if (child instanceof Composite) {
				Composite composite = (Composite)child;
				buttonsFound = buildLinearTabOrderRecursive(composite, buttonsFound);
			} else if (child instanceof Button && child.getData("RADIO_BUTTON_KEY") == groupID) { //$NON-NLS-1$
				linearTabOrder[buttonsFound++] = (Button)child;
			}
		}
		return buttonsFound;
	}
	
}
