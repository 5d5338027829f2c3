/* Stand-in for com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate (product bundle com.ibm.cics.core.ui): base of the resource actions; as a popup action or as a command handler it takes the selection, opens a PerformActionDialog with the subclass's operation UI and lets the dialog perform the operation on each target. */
package com.ibm.cics.core.ui.actions;

import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.eclipse.common.ops.PerformActionDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * An operation on the selected objects.
 * <p>
 * Run as a popup action ({@link #selectionChanged(IAction, ISelection)}, {@link #run(IAction)}) or as
 * a command handler ({@link #execute(ExecutionEvent)}, which takes the popup-menu selection, or else
 * the current selection), it opens the dialog of {@link #getPerformActionDialog(Shell)}: by default
 * a {@link PerformActionDialog} on {@link #getTargets(ISelection)} with the UI of
 * {@link #getOperationUIDelegate()} (the targets are taken first, since subclasses build the UI from
 * them). On OK the dialog performs the operation on each target before {@link #run(IAction)}
 * returns.
 * <p>
 * As a handler it is enabled when the selection is not empty, holds one object if
 * {@link #singleSelectionOnly()}, and every selected object's action filter accepts each of
 * {@link #getEnablementTestVariables()}.
 */
public abstract class AbstractPerformOperationActionDelegate<T> extends AbstractHandler implements IObjectActionDelegate {

	private static final Logger logger = Logger.getLogger(AbstractPerformOperationActionDelegate.class.getPackage().getName());

	/**
	 * The selection the operation runs on.
	 */
	protected ISelection selection;

	private IWorkbenchPart targetPart;

	private Shell shell;

	/**
	 * The operation cannot be set up for the selection; its message is shown to the user.
	 */
	public static class CICSObjectActionException extends Exception {

		private static final long serialVersionUID = 1L;

		public CICSObjectActionException(String message) {
			super(message);
		}

		public CICSObjectActionException(String message, Throwable cause) {
			super(message, cause);
		}
	}

	/**
	 * @return the UI of the operation, shown in the dialog; it supplies the execution delegate
	 */
	protected abstract IOperationUIDelegate<? super T> getOperationUIDelegate() throws CICSObjectActionException;

	/**
	 * @return the objects to perform the operation on, taken from the selection
	 */
	protected abstract List<? extends T> getTargets(ISelection selection);

	/**
	 * @return the action-filter attributes and values every selected object must have for the
	 *         handler to be enabled
	 */
	protected abstract Map<String, String> getEnablementTestVariables();

	/**
	 * @return true when the operation works on one object only; the default
	 */
	protected boolean singleSelectionOnly() {
		return true;
	}

	/**
	 * @return a new (modifiable) map holding the one variable
	 */
	protected static Map<String, String> generateEnablementTestVariables(String key, String value) {
		Map<String, String> variables = new HashMap<String, String>();
		variables.put(key, value);
		return variables;
	}

	/**
	 * @return the dialog to open; by default a PerformActionDialog on the targets
	 */
	protected PerformActionDialog<T> getPerformActionDialog(Shell shell) throws CICSObjectActionException {
		List<T> targets = new ArrayList<T>(getTargets(selection));
		return new PerformActionDialog<T>(shell, getOperationUIDelegate(), targets);
	}

	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		this.targetPart = targetPart;
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
		if (action != null && singleSelectionOnly() && selection instanceof IStructuredSelection
				&& ((IStructuredSelection) selection).size() > 1) {
			action.setEnabled(false);
		}
	}

	/**
	 * Opens the dialog on the current selection; returns when the dialog is closed and the operation
	 * performed.
	 */
	@Override
	public void run(IAction action) {
		if (selection == null) {
			selection = StructuredSelection.EMPTY;
		}
		Shell parentShell = getShell();
		IStructuredSelection previous = ActionToCommandHelper.setSelectionInUse(selection);
		try {
			PerformActionDialog<T> dialog = getPerformActionDialog(parentShell);
			dialog.setBlockOnOpen(true);
			dialog.open();
		} catch (CICSObjectActionException e) {
			com.ibm.cics.common.util.Debug.warning(logger, getClass().getName(), "run", e); //$NON-NLS-1$
			MessageDialog.openError(parentShell, getClass().getSimpleName(), e.getMessage());
		} finally {
			ActionToCommandHelper.restoreSelectionInUse(previous);
			shell = null;
		}
	}

	/**
	 * Runs the operation on the popup-menu selection of the event, or else on its current selection.
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		ISelection eventSelection = HandlerUtil.getActiveMenuSelection(event);
		if (eventSelection == null) {
			eventSelection = HandlerUtil.getCurrentSelection(event);
		}
		selection = eventSelection;
		shell = HandlerUtil.getActiveShell(event);
		run(null);
		return null;
	}

	/**
	 * Works out the handler's enablement from the selection of the evaluation context.
	 */
	@Override
	public void setEnabled(Object evaluationContext) {
		IStructuredSelection contextSelection = ActionToCommandHelper.getSelection(evaluationContext);
		IStructuredSelection previous = ActionToCommandHelper.setSelectionInUse(contextSelection);
		try {
			boolean enabled = !contextSelection.isEmpty() && (!singleSelectionOnly() || contextSelection.size() == 1)
					&& ActionToCommandHelper.isEnabled(contextSelection, getEnablementTestVariables());
			setBaseEnabled(enabled);
		} finally {
			ActionToCommandHelper.restoreSelectionInUse(previous);
		}
	}

	private Shell getShell() {
		if (shell != null && !shell.isDisposed()) {
			return shell;
		}
		if (targetPart != null && targetPart.getSite() != null) {
			return targetPart.getSite().getShell();
		}
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window == null && PlatformUI.getWorkbench().getWorkbenchWindowCount() > 0) {
			window = PlatformUI.getWorkbench().getWorkbenchWindows()[0];
		}
		return window != null ? window.getShell() : null;
	}
}
