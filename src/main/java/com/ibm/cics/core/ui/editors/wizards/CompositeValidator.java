package com.ibm.cics.core.ui.editors.wizards;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A validator which performs validation using multiple validator instances.
 * The first validator which fails validation stops the iteration and validation will fail with its status.
 * If none of the validators encounter an error upon validation {@link Status#OK_STATUS} will be returned.
 *
 */
public class CompositeValidator implements IValidator {
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2015, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Validators run in the order they were added; duplicates and nulls are kept as they are.
	 */
	private List<IValidator> validators;
	
	public CompositeValidator() {
		validators = new ArrayList<IValidator>();
	}
	
	@Override
	public IStatus validate(Object value) {
		// With no validators the result is OK_STATUS.
		IStatus status = Status.OK_STATUS;
		for (IValidator nextValidator : validators) {
			status = nextValidator.validate(value);
			// Stops at the first status that is not OK, so later validators never run for that
			// value.
			if (!status.isOK()) {
				return status;
			}
		}
		return status;
	}
	
	/**
	 * Adds a validator to the list of validators. There is no check for duplicates or null values.
	 * 
	 * @param validator the validator to add
	 * @return true if the validator successfully added
	 */
	public boolean add(IValidator validator) {
		return validators.add(validator);
	}
	
	/**
	 * Removes a previously added validator.
	 * 
	 * @param validator the validator to remove
	 * @return true if the validator was successfully removed from the list
	 */
	public boolean remove(IValidator validator) {
		return validators.remove(validator);
	}
	
	
	
}
