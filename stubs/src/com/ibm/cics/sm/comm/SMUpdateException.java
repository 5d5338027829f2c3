/* Stand-in for com.ibm.cics.sm.comm.SMUpdateException (product bundle com.ibm.cics.sm.comm): a create,
 * update or delete the server refused. Unchecked, as the callers catch it beside the checked
 * CICSSystemManagerException. */
package com.ibm.cics.sm.comm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SMUpdateException extends ISMUpdateException {

	private static final long serialVersionUID = 1L;

	private final List<IError> errors = new ArrayList<IError>();

	public SMUpdateException(String message) {
		super(message);
	}

	public SMUpdateException(String message, List<? extends IError> errors) {
		super(message);
		if (errors != null) {
			this.errors.addAll(errors);
		}
	}

	public boolean hasErrors() {
		return !errors.isEmpty();
	}

	public List<IError> getErrors() {
		return Collections.unmodifiableList(errors);
	}

	/** A plain error naming attributes of a resource table. */
	public static class Error implements IError {

		private final String serverResponse;
		private final String resourceType;
		private final List<String> attributeNames;

		public Error(String serverResponse, String resourceType, List<String> attributeNames) {
			this.serverResponse = serverResponse;
			this.resourceType = resourceType;
			this.attributeNames = attributeNames == null ? Collections.<String>emptyList() : attributeNames;
		}

		public String getServerResponse() {
			return serverResponse;
		}

		public String getResourceType() {
			return resourceType;
		}

		public List<String> getAttributeNames() {
			return attributeNames;
		}

		@Override
		public String toString() {
			return serverResponse + " " + attributeNames; //$NON-NLS-1$
		}
	}
}
