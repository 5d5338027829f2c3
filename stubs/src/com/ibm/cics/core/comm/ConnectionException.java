/* Stand-in for com.ibm.cics.core.comm.ConnectionException (product bundle com.ibm.cics.core.comm): a
 * request over a connection that failed. */
package com.ibm.cics.core.comm;

public class ConnectionException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConnectionException(String message) {
		super(message);
	}

	public ConnectionException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConnectionException(Throwable cause) {
		super(cause == null ? null : cause.getMessage(), cause);
	}
}
