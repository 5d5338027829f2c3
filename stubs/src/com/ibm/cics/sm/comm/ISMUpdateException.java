/* Stand-in for com.ibm.cics.sm.comm.ISMUpdateException (product bundle com.ibm.cics.sm.comm): a create
 * or update the server refused, with the attributes each error names. Callers pass it where a Throwable
 * is expected, so here it is the (unchecked) exception base of SMUpdateException and its kinds. */
package com.ibm.cics.sm.comm;

import java.util.List;

public abstract class ISMUpdateException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	protected ISMUpdateException(String message) {
		super(message);
	}

	public abstract boolean hasErrors();

	public abstract List<IError> getErrors();

	/** One error: the server's response text, the resource table and the attributes in error. */
	public interface IError {

		String getServerResponse();

		String getResourceType();

		List<String> getAttributeNames();
	}
}
