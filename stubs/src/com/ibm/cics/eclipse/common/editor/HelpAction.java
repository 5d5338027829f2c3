/* Stand-in for com.ibm.cics.eclipse.common.editor.HelpAction (product bundle com.ibm.cics.eclipse.common): the help button of an editor page's tool bar. */
package com.ibm.cics.eclipse.common.editor;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.ui.PlatformUI;

/**
 * Shows the help for a context id.
 */
public class HelpAction extends Action {

	private final String helpContextId;

	public HelpAction(String helpContextId) {
		super("Help"); //$NON-NLS-1$
		this.helpContextId = helpContextId;
		setToolTipText("Help"); //$NON-NLS-1$
		setImageDescriptor(JFaceResources.getImageRegistry().getDescriptor(Dialog.DLG_IMG_HELP));
	}

	@Override
	public void run() {
		PlatformUI.getWorkbench().getHelpSystem().displayHelp(helpContextId);
	}

	public String getHelpContextId() {
		return helpContextId;
	}
}
