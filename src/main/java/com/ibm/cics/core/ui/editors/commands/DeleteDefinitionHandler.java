/*
 * Deletes the definitions chosen in a popup menu. The active menu selection must hold only
 * IDefinition objects, which are then shown in a blocking PerformActionDialog. The dialog's UI
 * delegate pairs a DeleteExecutionDelegate with CICS object labels. An empty or non-structured
 * selection is only logged. Any element that is not a definition aborts the whole command with an
 * ExecutionException before the dialog opens.
 */
package com.ibm.cics.core.ui.editors.commands;

import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.ops.delegates.DeleteExecutionDelegate;
import com.ibm.cics.eclipse.common.ops.DefaultOperationUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.eclipse.common.ops.PerformActionDialog;
import com.ibm.cics.model.IDefinition;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Handler to delete the definitions in the active menu selection.
 */
public class DeleteDefinitionHandler extends AbstractHandler {

	static final String COPYRIGHT = "Licensed Materials - Property of Acme 5655-Y04 (c) Copyright Acme Corp. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	private static final Logger logger = Logger.getLogger(DeleteDefinitionHandler.class.getPackage().getName());

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {

		ISelection selection = HandlerUtil.getActiveMenuSelection(event);

		// The instanceof test already excludes null, and size > 0 ensures the dialog always has
		// something to act on.
		if (selection != null && selection instanceof IStructuredSelection && ((IStructuredSelection) selection).size() > 0) {

			Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

			List<?> definitions = ((IStructuredSelection) selection).toList();

			// Every element is checked before anything is shown, so a mixed selection never
			// reaches the dialog at all.
			for (Object next : definitions) {
				if (!(next instanceof IDefinition)) {
					throw new ExecutionException("Selected object: " + next + " not an instance of IDefinition");
				}
			}

			IOperationUIDelegate<IDefinition> uiDelegate = new DefaultOperationUIDelegate<IDefinition>(new DeleteExecutionDelegate(),
					new CICSObjectLabelProvider());
			@SuppressWarnings({ "unchecked", "rawtypes" })
			Dialog dialog = new PerformActionDialog(shell, uiDelegate, (List) definitions);
			// Blocking keeps execute from returning until the dialog closes, and the handler
			// returns null whatever the dialog did.
			dialog.setBlockOnOpen(true);
			dialog.open();

		} else {
			logger.logp(Level.SEVERE, DeleteDefinitionHandler.class.getName(), "execute", "Supplied selection did not make sense");
		}

		return null;

	}

}
