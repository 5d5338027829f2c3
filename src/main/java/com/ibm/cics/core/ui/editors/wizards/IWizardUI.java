package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.model.ICICSAttribute;

import org.eclipse.swt.widgets.Control;

/**
 * A part of a create-definition wizard page (a group of related fields). The page validates its
 * parts in turn and asks them where an attribute is entered, so that errors from the server can be
 * shown against the right field.
 */
public interface IWizardUI {

	/**
	 * Validate the fields of this part, reporting errors and warnings to the page.
	 */
	void validate();

	/**
	 * @return true if every mandatory field of this part has a value
	 */
	boolean isMandatoryFieldsReady();

	/**
	 * Reset the mandatory-field state before the fields are validated again.
	 */
	void setMandatoryFieldsReady();

	/**
	 * Clear the error and warning decorations set by the last validation.
	 */
	void clearErrorsAndWarnings();

	/**
	 * Clear the errors that a previous create attempt set on the fields.
	 */
	void clearCreationErrors();

	/**
	 * @param aCICSAttribute
	 *            an attribute of the type being created
	 * @return the control of this part that holds the attribute, or null
	 */
	Control getControl(ICICSAttribute<?> aCICSAttribute);

	/**
	 * Mark a control of this part with an error from a create attempt.
	 */
	void setCreationError(Control aControl, String message);
}
