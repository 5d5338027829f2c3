/* Stand-in for com.ibm.cics.model.CICSActionException (product bundle com.ibm.cics.model): an action on
 * the model (resolve, delete, perform) that failed. */
package com.ibm.cics.model;

public class CICSActionException extends Exception {

	private static final long serialVersionUID = 1L;

	public CICSActionException(String message) {
		super(message);
	}

	public CICSActionException(String message, Throwable cause) {
		super(message, cause);
	}

	public CICSActionException(Throwable cause) {
		super(cause == null ? null : cause.getMessage(), cause);
	}
}
