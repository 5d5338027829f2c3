package com.ibm.cics.core.ui.editors.actions;

import org.eclipse.core.runtime.IStatus;

/**
 * Thrown when the editor input for a CICS object cannot be made. The status says why; its message
 * is the exception message and its exception, if any, the cause.
 */
public class EditCICSObjectException extends Exception {

	private static final long serialVersionUID = 1L;

	private final IStatus status;

	public EditCICSObjectException(IStatus status) {
		// A null status gives an exception with no message and no cause, and getStatus then
		// returns null.
		super(status != null ? status.getMessage() : null, status != null ? status.getException() : null);
		this.status = status;
	}

	/**
	 * @return the status given when the exception was made
	 */
	public IStatus getStatus() {
		return status;
	}
}
