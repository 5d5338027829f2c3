package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSType;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A basic IValidator for the name of a CICS object.
 * 
 *
 */
public class NameValidator implements IValidator {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Software Corp. 5655-Y04 (c) Copyright Example Software Corp. 2015, 2019 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Corp."; //$NON-NLS-1$

	/** A max name length of 4 */
	public static final int MAXIMUM_NAME_LENGTH_4 = 4;
	
	/** The default max name length */
	public static final int MAXIMUM_NAME_LENGTH_DEFAULT_8 = 8;

	/** The type being defined. */
	private ICICSType<?> type;
	
	/** The attribute being validated as a name. */
	private ICICSAttribute<?> attribute;
	
	/** Max length for the name */
	private int maxNameLength;
	
	/** Regular expression for valid characters */
	private ValidationRegexAndMessage validationRegexAndMessage;
	
	/** Prefixes that the name cannot begin with */
	private String[] invalidPrefixes; 
	
	/** Prefixes that will cause a warning */
	private String[] warningPrefixes;
	
	/** A flag indicating whether the initial character must not be a number */
	private boolean initialNumberInvalid;

	/**
	 * A basic validator for the name of a CICS object.
	 * 
	 * @param type the type of object being defined
	 * @param attribute the name attribute
	 * @param maxNameLength the maximum permitted name length
	 * @param validationRegexAndMessage the validation regex and error message for any characters invalid in the name
	 * @param invalidNamePrefixes the list of name prefixes that are invalid
	 * @param warningNamePrefixes the list of name prefixes that will cause a warning to be shown
	 * @param initialNumberInvalid <code>true</code> iff names must not begin with a number 
	 */
	public NameValidator(ICICSType<?> type, ICICSAttribute<?> attribute, int maxNameLength,
			ValidationRegexAndMessage validationRegexAndMessage,
			String[] invalidNamePrefixes, String[] warningNamePrefixes, boolean initialNumberInvalid) {
		this.type = type;
		this.attribute = attribute;
		this.maxNameLength = maxNameLength;
		this.validationRegexAndMessage = validationRegexAndMessage;
		this.invalidPrefixes = invalidNamePrefixes;
		this.warningPrefixes = warningNamePrefixes;
		this.initialNumberInvalid = initialNumberInvalid;
	}

	/**
	 * Validates that the name is present, not longer than the maximum length, contains only
	 * allowed characters, does not start with a reserved name prefix and, if required,
	 * does not start with a number.
	 *
	 * @return A status object containing the result of validation
	 */
	public IStatus validate(Object oValue) {
		IStatus status = Status.OK_STATUS;
		// A null value is passed to validateMandatory as is. Only the casts and checks shown here
		// are guaranteed.
		String value = (String) oValue;		
		
		status = ValidationHelper.validateMandatory(value, type, attribute);
		if (!status.isOK()) {
			return status;
		}
		
		// The length is only checked when the limit is below 8. A limit of 8 or more is left to
		// other controls, such as the 8-character field.
		if (maxNameLength < MAXIMUM_NAME_LENGTH_DEFAULT_8) {
			status = ValidationHelper.validateMaxLength(value, type, attribute, maxNameLength);			
			if (!status.isOK()) {
				return status;
			}
		}
		
		if (validationRegexAndMessage != null) {
			status = ValidationHelper.validateCharacters(value, type, attribute, validationRegexAndMessage);
			if (!status.isOK()) {
				return status;
			}
		}
		
		// invalidPrefixes and warningPrefixes must not be null; pass an empty array for none.
		// Invalid prefixes are checked before warning prefixes, so an error always wins over a
		// warning.
		if (invalidPrefixes.length > 0) {
			status = ValidationHelper.validatePrefixes(value, type, attribute, invalidPrefixes, IStatus.ERROR);
			if (!status.isOK()) {
				return status;
			}
		}
		
		if (warningPrefixes.length > 0) {
			status = ValidationHelper.validatePrefixes(value, type, attribute, warningPrefixes, IStatus.WARNING);
			if (!status.isOK()) {
				// A warning status also returns early, so the initial-number check is skipped for
				// names with a warning prefix.
				return status;
			}
		}	
		
		if (initialNumberInvalid) {
			status = ValidationHelper.validateNotInitialNumber(value, type, attribute);
			if (!status.isOK()) {
				return status;
			}
		}	
		
		return status;
	}
}
