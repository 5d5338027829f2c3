/* Stand-in for com.ibm.cics.sm.comm.SMObjectAlreadyExistsException (product bundle
 * com.ibm.cics.sm.comm): a create refused because an object with the same key exists. */
package com.ibm.cics.sm.comm;

public class SMObjectAlreadyExistsException extends SMUpdateException {

	private static final long serialVersionUID = 1L;

	public SMObjectAlreadyExistsException(String message) {
		super(message);
	}
}
