/* Stand-in for com.ibm.cics.core.ui.flhsupport.FLHSupport (product bundle com.ibm.cics.core.ui): field-level help; shows the help of a field, and keeps an open Help view on the help of the field that has the focus. */
package com.ibm.cics.core.ui.flhsupport;

import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class FLHSupport {

	/** The id of the workbench Help view. */
	private static final String HELP_VIEW_ID = "org.eclipse.help.ui.HelpView"; //$NON-NLS-1$

	private static String shownContextId;

	private FLHSupport() {
	}

	/**
	 * Shows the help of the context id (F1 on a field).
	 */
	public static void showHelp(String contextId) {
		if (contextId == null || !PlatformUI.isWorkbenchRunning()) {
			return;
		}
		shownContextId = contextId;
		PlatformUI.getWorkbench().getHelpSystem().displayHelp(contextId);
	}

	/**
	 * A field with this context id took the focus: when the Help view is open it follows to this
	 * field's help; otherwise nothing is shown.
	 */
	public static void requestSynchronizeShownHelp(String contextId) {
		if (contextId == null || contextId.equals(shownContextId) || !PlatformUI.isWorkbenchRunning()) {
			return;
		}
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window != null ? window.getActivePage() : null;
		IViewPart helpView = page != null ? page.findView(HELP_VIEW_ID) : null;
		if (helpView != null && page.isPartVisible(helpView)) {
			showHelp(contextId);
		}
	}
}
