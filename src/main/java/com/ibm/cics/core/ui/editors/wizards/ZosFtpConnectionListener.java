/*
 * Listens to connection service events and, for connect and disconnect events of the one
 * connection category it watches, enables or disables a set of browse buttons on a wizard page,
 * then asks the wizard container to refresh its buttons. The widget work is posted with asyncExec,
 * so it runs later on the display's UI thread. Both the incoming event and the posted runnable
 * check isStale first, and every widget is checked for disposal before it is touched.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.connections.ConnectionServiceListener;

import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

/**
 * Enables the z/OS browse buttons of a wizard page while the z/OS connection is connected and
 * disables them when it disconnects.
 */
public class ZosFtpConnectionListener extends ConnectionServiceListener {

	/**
	 * The category of the z/OS connection
	 */
	static final String ZOS_CONNECTION_CATEGORY = "com.ibm.cics.zos.comm.connection"; //$NON-NLS-1$

	private final WizardPage wizardPage;

	private final Button[] buttons;

	/**
	 * @param aWizardPage
	 *            the page the buttons are on
	 * @param theButtons
	 *            the browse buttons; null entries are skipped
	 */
	public ZosFtpConnectionListener(WizardPage aWizardPage, Button[] theButtons) {
		this.wizardPage = aWizardPage;
		// A null array becomes an empty one, so the loops in event and getDisplay need no null
		// check of their own.
		this.buttons = theButtons == null ? new Button[0] : theButtons;
	}

	@Override
	public void event(ConnectionServiceEvent event) {
		// Events of any other connection category are dropped before any widget work is posted.
		if (isStale() || !ZOS_CONNECTION_CATEGORY.equals(event.getConnectionCategoryId())) {
			return;
		}
		final boolean enable;
		if (event instanceof ConnectedEvent) {
			enable = true;
		} else if (event instanceof DisconnectedEvent) {
			enable = false;
		} else {
			// Only connect and disconnect events change the buttons; every other event kind is
			// ignored.
			return;
		}
		Display display = getDisplay();
		// With no live display there is nowhere to post the update, so the event is dropped.
		if (display == null || display.isDisposed()) {
			return;
		}
		display.asyncExec(new Runnable() {
			public void run() {
				// The runnable runs after the event has been handled, so the listener may be stale
				// and the widgets may be disposed by then; each case is checked again here.
				if (isStale()) {
					return;
				}
				for (Button button : buttons) {
					if (button != null && !button.isDisposed()) {
						button.setEnabled(enable);
					}
				}
				Control control = wizardPage == null ? null : wizardPage.getControl();
				IWizardContainer container = wizardPage == null || wizardPage.getWizard() == null ? null : wizardPage.getWizard().getContainer();
				// updateButtons is called only while the page control is alive and the container
				// is showing a page, which avoids touching a closed wizard.
				if (control != null && !control.isDisposed() && container != null && container.getCurrentPage() != null) {
					container.updateButtons();
				}
			}
		});
	}

	/**
	 * Prefers the display of the page control, then the display of the first live button, and
	 * falls back to Display.getDefault when neither is available.
	 */
	private Display getDisplay() {
		Control control = wizardPage == null ? null : wizardPage.getControl();
		if (control != null && !control.isDisposed()) {
			return control.getDisplay();
		}
		for (Button button : buttons) {
			if (button != null && !button.isDisposed()) {
				return button.getDisplay();
			}
		}
		return Display.getDefault();
	}
}
