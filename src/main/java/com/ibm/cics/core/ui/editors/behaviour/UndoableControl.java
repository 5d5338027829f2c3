/*
 * Base for controls whose edits can be undone: each change hands an operation to the shared
 * executor, labelled with the control's name, and then passes an event to the superclass for
 * listeners.
 */
package com.ibm.cics.core.ui.editors.behaviour;

import com.ibm.cics.core.ui.editors.EditorConstants;

public abstract class UndoableControl extends AbstractControl implements IUndoableControl, EditorConstants {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private IUndoableOperationExecutor executor;

	protected UndoableControl(IUndoableOperationExecutor executor) {
		super();
		this.executor = executor;
	}

	/**
	 * Listeners receive a null event from this overload.
	 */
	protected void controlChanged(IUndoableControlOperation undoableOperation) {
		controlChanged(undoableOperation, null);
	}

	/**
	 * The executor receives the operation before the superclass notifies listeners.
	 */
	protected void controlChanged(IUndoableControlOperation undoableOperation, UndoableControlEvent event) {
		executor.execute(undoableOperation, getName());
		super.controlChanged(event);
	}

}
