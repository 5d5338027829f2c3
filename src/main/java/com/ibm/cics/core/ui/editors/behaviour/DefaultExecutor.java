/*
 * Turns a control's undo and redo pair into an Eclipse operation and records it in the workbench
 * operation history under one undo context, so the workbench undo and redo commands can reach it.
 * execute records the operation only when isUndo allows it. The history then calls the adaptor's
 * execute, which does nothing because the control has already applied the change. On a later undo
 * or redo, the adaptor calls the control operation with setSuppressUndo turned on around the call
 * and turned off again in a finally block.
 */
package com.ibm.cics.core.ui.editors.behaviour;

import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.core.ui.editors.EditorsDebug;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PlatformUI;

public class DefaultExecutor extends AbstractUndoableOperationExecutor {
	
	static final String COPYRIGHT = "Licensed Materials - Property of Example 5655-Y04 (c) Copyright Example Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static final Logger logger = Logger.getLogger("com.ibm.cics.core.ui.editors");

	/**
	 * Context added to each recorded operation; it selects which undo stack in the shared history
	 * the operation belongs to.
	 */
	private IUndoContext undoContext;


	public DefaultExecutor(IUndoContext undoContext) {
		this.undoContext = undoContext;
	}

	public void execute(IUndoableControlOperation undoableControlOperation, String name) {
		if (isUndo()) {
			IUndoableOperation undoableOperation = adaptUndoableControlOperation(undoableControlOperation, name);
			try {
				if (EditorsDebug.DEBUG_CONTROLS) {
					logger.logp(Level.SEVERE, DefaultExecutor.class.getName(), "execute", "Executing undoable operation", new Object[] {undoableControlOperation, name});
				}
				// The monitor and info are null because the adaptor's execute uses neither. A
				// failure is logged, not thrown, so the caller continues but no undo entry is
				// recorded.
				PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().execute(undoableOperation, null, null);
			} catch (ExecutionException e) {
				EditorsActivator.getDefault().logError("Unable to execute undo operation for undoable control " + name, e);
			}
		}
	}

	private IUndoableOperation adaptUndoableControlOperation(IUndoableControlOperation undoableControlOperation, String name) {
		IUndoableOperation undoableOperation = new UndoableControlOperationAdaptor(undoableControlOperation, name);		
		undoableOperation.addContext(undoContext);
		return undoableOperation;
	}

	private class UndoableControlOperationAdaptor extends AbstractOperation implements IUndoableOperation {
	
		private IUndoableControlOperation nestedUndoableOperation;
		
		public UndoableControlOperationAdaptor(IUndoableControlOperation undoableControlOperation, String label) {
			super(label);
			this.nestedUndoableOperation = undoableControlOperation;
			this.addContext(undoContext);
		}
	
		public final IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			// Nothing to do here; the operation is only recorded in the history for undo and redo
			return Status.OK_STATUS;
		}
	
		public final IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			if (EditorsDebug.DEBUG_CONTROLS) {
				logger.logp(Level.SEVERE, IUndoableOperationExecutor.class.getName(), "redo", "");
			}
			// Suppression is set before the nested call and cleared in finally, so a failing redo
			// cannot leave it switched on.
			setSuppressUndo(true);
			try {				
				nestedUndoableOperation.redo();
			} catch (RuntimeException ex) {
				// Runtime failures from the control are wrapped in ExecutionException, the checked
				// failure the operation history accepts from redo.
				throw new ExecutionException(ex.getMessage(), ex);
			} finally {
				setSuppressUndo(false);
			}
			return Status.OK_STATUS;
		}
	
		public final IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			if (EditorsDebug.DEBUG_CONTROLS) {
				logger.logp(Level.SEVERE, IUndoableOperationExecutor.class.getName(), "undo", "");
			}
			setSuppressUndo(true);
			try {
				nestedUndoableOperation.undo();
			} catch (RuntimeException ex) {
				throw new ExecutionException(ex.getMessage(), ex);
			} finally {
				setSuppressUndo(false);
			}
			return Status.OK_STATUS;
		}
	
	}

}
