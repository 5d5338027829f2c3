package com.ibm.cics.core.ui.editors.wizards;

import org.eclipse.swt.widgets.Text;

/**
 * Checks that no definition file with the name in a text field already exists.
 */
public interface IValidateNameDoesntExistListener {

	/**
	 * Marks the text in error if a definition with its name and the file extension already exists.
	 *
	 * @param text
	 *            the field holding the definition name
	 * @param extension
	 *            the file extension of the definition type, e.g. "urimap"
	 */
	void validateNameDoesntExist(Text text, String extension);
}
