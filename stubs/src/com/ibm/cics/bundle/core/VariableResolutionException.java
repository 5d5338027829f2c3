/* Stand-in for com.ibm.cics.bundle.core.VariableResolutionException (product bundle
 * com.ibm.cics.bundle.core): a variable name that is not valid, or a variable that has no value. */
package com.ibm.cics.bundle.core;

public class VariableResolutionException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String variableName;

	public VariableResolutionException(String variableName, String message) {
		super(message);
		this.variableName = variableName;
	}

	public String getVariableName() {
		return variableName;
	}
}
