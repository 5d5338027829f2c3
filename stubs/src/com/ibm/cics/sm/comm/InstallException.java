/* Stand-in for com.ibm.cics.sm.comm.InstallException (product bundle com.ibm.cics.sm.comm): an install
 * that failed in some target regions, one InstallError each. */
package com.ibm.cics.sm.comm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InstallException extends Exception {

	private static final long serialVersionUID = 1L;

	private final List<InstallError> errors;

	public InstallException(String message, List<InstallError> errors) {
		super(message);
		this.errors = new ArrayList<InstallError>(errors);
	}

	public List<InstallError> getErrors() {
		return Collections.unmodifiableList(errors);
	}
}
