/* Stand-in for com.ibm.cics.core.model.CICSSystemManagerException (product bundle
 * com.ibm.cics.core.model): a request to the system-management server that failed; the cause tells why
 * (e.g. SMUpdateConflictException, InstallException, ConnectionException). */
package com.ibm.cics.core.model;

public class CICSSystemManagerException extends Exception {

	private static final long serialVersionUID = 1L;

	public CICSSystemManagerException(String message) {
		super(message);
	}

	public CICSSystemManagerException(String message, Throwable cause) {
		super(message, cause);
	}

	public CICSSystemManagerException(Throwable cause) {
		super(cause == null ? null : cause.getMessage(), cause);
	}
}
