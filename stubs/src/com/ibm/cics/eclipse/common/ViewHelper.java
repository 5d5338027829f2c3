/* Stand-in for com.ibm.cics.eclipse.common.ViewHelper (product bundle com.ibm.cics.eclipse.common): shows an operation's outcome on the status line of the active part, once the UI is free. */
package com.ibm.cics.eclipse.common;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ViewHelper {

	private ViewHelper() {
	}

	/**
	 * Shows the status's message on the status line: errors and warnings as an error message,
	 * anything else as a plain message.
	 */
	public static void setDeferredStatus(IStatus status) {
		if (status == null) {
			return;
		}
		if (status.matches(IStatus.ERROR | IStatus.WARNING)) {
			setDeferredStatusErrorMessage(status.getMessage());
		} else {
			setDeferredStatusInformationMessage(status.getMessage());
		}
	}

	public static void setDeferredStatusInformationMessage(final String message) {
		show(message, false);
	}

	public static void setDeferredStatusErrorMessage(final String message) {
		show(message, true);
	}

	private static void show(final String message, final boolean error) {
		if (!PlatformUI.isWorkbenchRunning()) {
			return;
		}
		Display display = PlatformUI.getWorkbench().getDisplay();
		if (display.isDisposed()) {
			return;
		}
		display.asyncExec(new Runnable() {
			@Override
			public void run() {
				IStatusLineManager statusLine = getStatusLineManager();
				if (statusLine == null) {
					return;
				}
				if (error) {
					statusLine.setErrorMessage(message);
				} else {
					statusLine.setErrorMessage(null);
					statusLine.setMessage(message);
				}
			}
		});
	}

	private static IStatusLineManager getStatusLineManager() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null && workbench.getWorkbenchWindowCount() > 0) {
			window = workbench.getWorkbenchWindows()[0];
		}
		if (window == null) {
			return null;
		}
		IWorkbenchPage page = window.getActivePage();
		IWorkbenchPart part = page == null ? null : page.getActivePart();
		if (part instanceof IViewPart) {
			return ((IViewPart) part).getViewSite().getActionBars().getStatusLineManager();
		}
		if (part instanceof IEditorPart) {
			return ((IEditorPart) part).getEditorSite().getActionBars().getStatusLineManager();
		}
		IEditorPart editor = page == null ? null : page.getActiveEditor();
		if (editor != null) {
			return editor.getEditorSite().getActionBars().getStatusLineManager();
		}
		return null;
	}
}
