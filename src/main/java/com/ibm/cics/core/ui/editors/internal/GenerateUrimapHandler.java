/*
 * Command handler that starts the wizard for generating a URI map from a web service definition
 * chosen in a context menu. It builds a GenerateUrimapModel from the menu selection and lets the
 * model read the definition and its wsbind file. It then opens the wizard in a blocking dialog,
 * passing both the model and the bundle connection the model returns. If the model throws, the
 * handler shows an error dialog whose text is the message the model recorded before throwing.
 */
package com.ibm.cics.core.ui.editors.internal;

import com.ibm.cics.core.comm.ConnectionException;
import com.ibm.cics.core.ui.editors.wizards.GenerateURImapFromWebServiceNewWizard;
import com.ibm.cics.core.ui.editors.wizards.Messages;
import com.ibm.cics.sm.comm.bundle.BundleConnection;

import java.io.IOException;
import java.net.URISyntaxException;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

public class GenerateUrimapHandler extends AbstractHandler {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM "  //$NON-NLS-1$
			+ "5655-Y04 " //$NON-NLS-1$
			+ "(c) Copyright IBM Corp. 2013, 2014" //$NON-NLS-1$
			+ " All Rights Reserved. "  //$NON-NLS-1$
			+ "US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with IBM Corp.";  //$NON-NLS-1$
	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// The selection comes from the active context menu, not from the workbench selection, and
		// is assumed to be structured.
		IStructuredSelection selection = (IStructuredSelection) HandlerUtil.getActiveMenuSelection(event);
			
		GenerateUrimapModel model = new GenerateUrimapModel(selection);
		try {
			BundleConnection conn = model.generateUrimap();
			GenerateURImapFromWebServiceNewWizard wizard = new GenerateURImapFromWebServiceNewWizard(model, conn);
			wizard.init(PlatformUI.getWorkbench(), selection);

			// The dialog opens only when the workbench window has a shell, but the dialog itself
			// is parented on the event's active shell.
			if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell() != null) {
				WizardDialog wizardDialog = new WizardDialog(HandlerUtil.getActiveShell(event), wizard);
				// Blocking means execute returns only after the wizard has closed.
				wizardDialog.setBlockOnOpen(true);

				wizardDialog.open();
			}
		} catch (IOException | URISyntaxException | ConnectionException | IllegalArgumentException e) {
			String title = Messages.getString("GenerateURImapFromWebServiceNewWizardPage_launchFailedMessage"); //$NON-NLS-1$
			// This depends on the model storing its error message before every exception it
			// throws.
			String message = model.getErrorMessage();
			// An IllegalArgumentException from the model, raised for a jms endpoint, is also caught
			// here and reported with the same message.
			MessageDialog.open(MessageDialog.ERROR, PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), title, message, MessageDialog.ERROR);
		}
		// Handlers return a result object, and this command has none, so null is returned.
		return null;
	}
	

}
