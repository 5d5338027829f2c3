/*
 * Tracks a Scale's position and reports each distinct change, whether from the user or from
 * select, as an undoable operation holding the previous and new positions. performChange compares
 * the scale's selection with the last recorded value and does nothing when they match. Undo and
 * redo call select, which goes back through the same path.
 */
package com.ibm.cics.core.ui.editors.behaviour;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Scale;

public class ScaleBehaviour extends UndoableControl {
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public Scale scale;
	private int undoIndex;
	/**
	 * Starts at 0, not at the scale's initial position, so the first change is undone to 0.
	 */
	private int currentIndex;
	
	public ScaleBehaviour(final Scale aScale, IUndoableOperationExecutor undoMgrWrapper) {
		super(undoMgrWrapper);
		setName("ScaleBehaviour"); //$NON-NLS-1$
		scale = aScale;
		setEnabled(isEnabled());
		
		scale.addSelectionListener(new SelectionAdapter() {			
			public void widgetSelected(SelectionEvent e) {
				if (isEnabled()) {
					performChange();				
				}
			}			
		});
		
		scale.addFocusListener(new FocusAdapter() {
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
	}

	/**
	 * For example, with currentIndex 2 and the scale moved to 5, undoIndex becomes 2 and
	 * currentIndex becomes 5. The operation then undoes to 2 and redoes to 5.
	 */
	private void performChange() {
		if (currentIndex != scale.getSelection()) {
			undoIndex = currentIndex;
			currentIndex = scale.getSelection();		
			controlSelected(scale);
			controlChanged(new ScaleUndoableOperation());
		}
	}
	
	public void select(int i) {
		scale.setSelection(i);
		performChange();
	}
	
	@Override
	protected void updateEnablement() {
		scale.setEnabled(isEnabled());
	}

	private class ScaleUndoableOperation implements IUndoableControlOperation {

		private int undoIndex;
		private int redoIndex;
		
		private ScaleUndoableOperation() {
			// Qualified with the outer class, because the inner field of the same name shadows it.
			undoIndex = ScaleBehaviour.this.undoIndex;
			redoIndex = currentIndex;
		}
		
		@Override
		public void redo() {
			select(redoIndex);			
		}

		@Override
		public void undo() {
			select(undoIndex);			
		}

	}

}
