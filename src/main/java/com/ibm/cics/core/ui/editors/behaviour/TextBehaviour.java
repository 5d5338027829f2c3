/*
 * Makes edits to a Text field undoable, with one operation for each focus session. Gaining focus
 * records the field's text as the undo target. The first modification while the field has focus
 * creates an operation, later modifications only notify, and losing focus ends the session. Undo
 * captures the current text as the redo value before restoring the saved text. setText creates its
 * own operation, which both paths use.
 */
package com.ibm.cics.core.ui.editors.behaviour;

import com.ibm.cics.core.ui.editors.EditorsDebug;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class TextBehaviour extends UndoableControl {
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public Text textField;
	private String originalValue;
	/**
	 * Non-null only while a focus session has an open operation; modifyText uses it to decide
	 * between creating and notifying.
	 */
	private TextUndoableOperation undoableOperation;
	
	private static final Logger logger = Logger.getLogger("com.ibm.cics.core.ui.editors"); //$NON-NLS-1$
	
	public TextBehaviour(Text aTextField, IUndoableOperationExecutor operationExecutor) {
		super(operationExecutor);
		setName("TextBehaviour"); //$NON-NLS-1$
		textField = aTextField;
		setEnabled(isEnabled());

		textField.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				if (EditorsDebug.DEBUG_CONTROLS) {
					logger.logp(Level.SEVERE, TextBehaviour.class.getName(), "modifyText", getName()); //$NON-NLS-1$
				}
				if (isEnabled()) {
					// Only modifications made while the field has focus count as user edits;
					// programmatic changes elsewhere go through setText.
					if (textField.getDisplay().getFocusControl() == textField) {
						if (undoableOperation == null) {
							controlChanged(undoableOperation = new TextUndoableOperation());
						} else {
							// Further typing in the same session is reported without an event, so
							// the whole session stays a single undo step.
							notifyOperationPerformed(null);
						}
					}
				}
			}
		});

		textField.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				// Only tab traversals go ahead; others, such as Return or Escape, are cancelled,
				// but every event is still forwarded.
				e.doit = e.detail == SWT.TRAVERSE_TAB_NEXT || e.detail == SWT.TRAVERSE_TAB_PREVIOUS;				
				notifyTraverseEvent(e);
			}
		});

		textField.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				if (EditorsDebug.DEBUG_CONTROLS) {
					logger.logp(Level.SEVERE, TextBehaviour.class.getName(), "focusLost", getName()); //$NON-NLS-1$
				}
				if (isEnabled()) {					
					// Clearing the operation makes the next edit after refocusing start a new undo
					// step.
					undoableOperation = null;
					notifyFocusLost(e);
				}
			}

			public void focusGained(FocusEvent e) {
				if (EditorsDebug.DEBUG_CONTROLS) {
					logger.logp(Level.SEVERE, TextBehaviour.class.getName(), "focusGained", getName()); //$NON-NLS-1$
				}
				if (isEnabled()) {					
					// This text is captured as the value that the next operation of this session
					// undoes to.
					originalValue = textField.getText();
					notifyFocusGained(e);
				}
			}
		});
	}

	public void setText(String text) {
		textField.setText(text);
		// Cleared so that a later user edit starts its own operation instead of joining this
		// programmatic one.
		undoableOperation = null;
		controlChanged(new TextUndoableOperation());
	}

	@Override
	protected void updateEnablement() {
		// -- read-only fields stay enabled whatever the behaviour's state.
		boolean textBoxEnabled = (textField.getStyle() & SWT.READ_ONLY) == SWT.READ_ONLY ? true : isEnabled();
		textField.setEnabled(textBoxEnabled);
		Label label = (Label) textField.getData("ASSOCIATED_LABEL"); //$NON-NLS-1$
		if (label != null) {
			label.setEnabled(isEnabled());
		}
	}

	private class TextUndoableOperation implements IUndoableControlOperation {

		private String redoValue;
		/**
		 * A snapshot of originalValue at creation, so later focus gains that reset originalValue
		 * do not change what this operation undoes to.
		 */
		private String localOriginalValue;
		
		public TextUndoableOperation() {
			localOriginalValue = originalValue;
		}
		
		@Override
		public void redo() {
			if (EditorsDebug.DEBUG_CONTROLS) {
				logger.logp(Level.SEVERE, TextUndoableOperation.class.getName(), "redo", getName(), new Object[] { textField.getText(), redoValue }); //$NON-NLS-1$
			}
			setText(redoValue);
			// Realigns the session start with the redone text, so a following edit undoes to it.
			originalValue = redoValue;
		}

		@Override
		public void undo() {
			undoableOperation = null;
			// For example, if focus was gained on "abc" and the user typed "abcd", the redo value
			// becomes "abcd" and the text is set back to "abc".
			redoValue = textField.getText();
			if (EditorsDebug.DEBUG_CONTROLS) {
				logger.logp(Level.SEVERE, TextUndoableOperation.class.getName(), "undo", getName(), new Object[] { textField.getText(), localOriginalValue }); //$NON-NLS-1$
			}
			setText(localOriginalValue);
			originalValue = localOriginalValue;
		}

	}
}
