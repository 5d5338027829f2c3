/* Stand-in for com.ibm.cics.eclipse.common.ops.ExecutionFailedException (product bundle com.ibm.cics.eclipse.common): an operation on one target failed; carries the status to show. */
package com.ibm.cics.eclipse.common.ops;

import org.eclipse.core.runtime.IStatus;

public class ExecutionFailedException extends Exception {

	private static final long serialVersionUID = 1L;

	private final IStatus status;

	public ExecutionFailedException(IStatus status) {
		super(status.getMessage(), status.getException());
		this.status = status;
	}

	public IStatus getStatus() {
		return status;
	}
}
