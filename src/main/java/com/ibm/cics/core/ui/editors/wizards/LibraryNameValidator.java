package com.ibm.cics.core.ui.editors.wizards;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * An IValidator that rejects reserved names for a LIBRARY.
 * 
 */
@SuppressWarnings("restriction")
public class LibraryNameValidator implements IValidator {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Software Corp. 5655-Y04 (c) Copyright Example Software Corp. 2015, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Corp.";

	private static final String[] RESERVED_LIBRARY_NAMES = new String[] {
			"CEEDUMP", "DFHRPL", "DUMMY", "JOBCAT", "JOBLIB", "STEPCAT", "STEPLIB", "SYSABEND", "SYSIN",
			"SYSMDUMP", "SYSOUT", "SYSUDUMP" };

	/**
	 * Validates that the name is not one of the reserved library names.
	 * 
	 * Error message a String representing an error message if not OK
	 */
	public IStatus validate(Object oValue) {

		// A null value would throw here. The trim means " SYSIN " is also rejected.
		String value = ((String) oValue).trim();

		// The comparison is exact and case-sensitive, so "sysin" passes this check.
		for (String reservedName : RESERVED_LIBRARY_NAMES) {
			if (value.equals(reservedName)) {
				String message = Messages.getString("NameDescriptionUI.ReservedNameError", reservedName);
				// The error is reported only once the field is dirty, so an untouched field shows
				// no reserved-name error.
				return new ValidationStatus(message, ValidationStatus.ValidationStatusCondition.IF_DIRTY);
			}
		}
		return Status.OK_STATUS;
	}
}
