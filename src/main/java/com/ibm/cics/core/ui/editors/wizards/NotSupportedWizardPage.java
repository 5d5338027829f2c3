package com.ibm.cics.core.ui.editors.wizards;

/**
 * Wizard page shown in place of a creation form when the connection does not support definitions
 * of this type (the user may not even read them); it only displays a warning message. The wizard
 * cannot finish on it.
 */
public class NotSupportedWizardPage extends NoConnectionWizardPage {

	/**
	 * Only the page name and the message differ from NoConnectionWizardPage; the layout and the
	 * never-complete state are inherited.
	 */
	public NotSupportedWizardPage(String description) {
		// Page name is not visible in UI
		super(description, Messages.getString("NotSupportedWizardPage.notSupported"), Messages.getString("NotSupportedWizardPage.typeNotSupported")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
