/* Stand-in for com.ibm.cics.sm.comm.SMUpdateConflictException (product bundle com.ibm.cics.sm.comm): an
 * update of an object that was changed on the server since it was read. */
package com.ibm.cics.sm.comm;

public class SMUpdateConflictException extends SMUpdateException {

	private static final long serialVersionUID = 1L;

	public SMUpdateConflictException(String message) {
		super(message);
	}
}
