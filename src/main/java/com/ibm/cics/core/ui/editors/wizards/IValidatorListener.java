package com.ibm.cics.core.ui.editors.wizards;

import org.eclipse.swt.widgets.Widget;

/**
 * The wizard page side of the validation of its fields: the UI components and the
 * {@link ValidationHelper} report messages to it and ask it to validate the page again.
 */
public interface IValidatorListener {

	/**
	 * Validate the whole page again.
	 *
	 * @param sourceWidget
	 *            the widget whose change caused the validation, or null
	 */
	void validate(Widget sourceWidget);

	/**
	 * Show an error message on the page (the first error wins).
	 */
	void setErrorMessage(String message);

	/**
	 * Show a warning message on the page if no error or warning is shown.
	 */
	void setWarningMessage(String message);

	/**
	 * Add an information message to those collected while the page is validated.
	 */
	void addWizardPageMessage(String message);
}
