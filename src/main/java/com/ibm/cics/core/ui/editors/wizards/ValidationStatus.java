package com.ibm.cics.core.ui.editors.wizards;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A ValidationStatus holds the status information computed for a validation change.
 */
@SuppressWarnings("nls")
public class ValidationStatus extends Status {

	/**
	 * NONE marks an ordinary status; MANDATORY and IF_DIRTY are only set through the informational
	 * constructor.
	 */
	public enum ValidationStatusCondition {
		NONE, MANDATORY, IF_DIRTY
	};

	static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM" //$NON-NLS-1$
	+ " 5655-Y04" //$NON-NLS-1$
	+ " (c) Copyright IBM Corp. 2015, 2014" //$NON-NLS-1$
	+ " All Rights Reserved." //$NON-NLS-1$
	+ " US Government Users Restricted Rights - " //$NON-NLS-1$
	+ "Use, duplication or disclosure restricted by " //$NON-NLS-1$
	+ "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Every status from this class reports this plugin id, so callers cannot tell which wizard
	 * page produced it from the id alone.
	 */
	private static final String ID = "com.ibm.cics.core.ui.editors.wizards";
	
	/**
	 * Stays NONE for statuses built with a severity, so isMandatory and isIfDirty both return
	 * false for them.
	 */
	private ValidationStatusCondition validationStatusCondition  = ValidationStatusCondition.NONE;
	
	/**
	 * Constructs a new ValidationStatus initialized with the given arguments.
	 * 
	 * @param severity the severity of the status
	 * @param message the status message
	 * 
	 * @see org.eclipse.core.runtime.Status
	 */
	public ValidationStatus(int severity, String message) {
		super(severity, ID, message);
	}

	/**
	 * Constructs a new informational ValidationStatus initialized with the given arguments.
	 * 
	 * @param message the status message
	 * @param validationStatusCondition the additional condition of the validation
	 * 
	 * @see org.eclipse.core.runtime.Status
	 */
	public ValidationStatus(String message, ValidationStatusCondition validationStatusCondition) {
		// Severity is fixed at INFO here; a condition can never be attached to a warning or error
		// status.
		super(IStatus.INFO, ID, message);
		this.validationStatusCondition = validationStatusCondition;
	}

	/**
	 * Determines if the status is mandatory
	 * @return true if the status is mandatory, false else
	 */
	public boolean isMandatory() {
		// A null condition passed to the constructor makes this false rather than throwing.
		if (validationStatusCondition == ValidationStatusCondition.MANDATORY) {
			return true;
		}
		return false;
	}

	/**
	 * Determines if the status must only be displayed when the properties have been changed
	 * @return true if the status must only be displayed when the properties have been changed, false else
	 */
	public boolean isIfDirty() {
		// Callers use this to hold the message back until the properties have been edited.
		if (validationStatusCondition == ValidationStatusCondition.IF_DIRTY) {
			return true;
		}
		return false;
	}

}
