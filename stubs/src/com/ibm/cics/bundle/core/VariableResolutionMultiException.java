/* Stand-in for com.ibm.cics.bundle.core.VariableResolutionMultiException (product bundle
 * com.ibm.cics.bundle.core): every variable of a value that could not be resolved. */
package com.ibm.cics.bundle.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VariableResolutionMultiException extends Exception {

	private static final long serialVersionUID = 1L;

	private final List<VariableResolutionException> exceptions;

	public VariableResolutionMultiException(List<VariableResolutionException> exceptions) {
		super(join(exceptions));
		this.exceptions = new ArrayList<VariableResolutionException>(exceptions);
	}

	public List<VariableResolutionException> getExceptions() {
		return Collections.unmodifiableList(exceptions);
	}

	private static String join(List<VariableResolutionException> exceptions) {
		StringBuilder message = new StringBuilder();
		for (VariableResolutionException e : exceptions) {
			if (message.length() > 0) {
				message.append('\n');
			}
			message.append(e.getMessage());
		}
		return message.toString();
	}
}
