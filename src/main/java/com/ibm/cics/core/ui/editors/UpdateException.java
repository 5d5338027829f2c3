/*
 * Signals a failed update, carrying the IStatus whose message becomes the exception message, plus
 * any number of property errors, each pairing a message with the set of property ids it concerns.
 */
package com.ibm.cics.core.ui.editors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;

public class UpdateException extends Exception {

	static final String COPYRIGHT =
		"Licensed Materials - Property of IBM " +
		"5655-Y04 (c) Copyright IBM Corp. 2009, 2011 " +
		"All Rights Reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp."; //$NON-NLS-1$

	private static final long serialVersionUID = -6926369051411803731L;

	public class PropertyError {
		private final Set<? extends Object> ids;
		private final String errorMessage;
		
		public PropertyError(String errorMessage, Set<? extends Object> ids) {
			this.ids = ids;
			this.errorMessage = errorMessage;
		}

		public String getErrorMessage() {
			return errorMessage;
		}

		public Set<? extends Object> getIds() {
			return ids;
		}
	}

	/**
	 * Stays null until the first addPropertyError, which is why hasErrors and getErrors test for
	 * null.
	 */
	private List<PropertyError> propertyErrors;
	private final IStatus status;

	public UpdateException(IStatus status) {
		super(status.getMessage());
		this.status = status;
	}

	public IStatus getStatus() {
		return status;
	}

	public void addPropertyError(String errorMessage, Set<? extends Object> ids) {
		if (propertyErrors == null) {
			propertyErrors = new ArrayList<PropertyError>();
		}
		propertyErrors.add(new PropertyError(errorMessage, ids));
	}

	public boolean hasErrors() {
		if (propertyErrors != null && propertyErrors.size() > 0) {
			return true;
		}
		return false;
	}

	public List<PropertyError> getErrors() {
		// Returns an empty immutable list when no error was added, otherwise the exception's own
		// list, so changes made to it affect this exception.
		return propertyErrors != null ? propertyErrors : Collections.<PropertyError>emptyList();
	}

}
