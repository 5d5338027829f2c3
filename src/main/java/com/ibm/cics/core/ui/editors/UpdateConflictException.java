package com.ibm.cics.core.ui.editors;

import org.eclipse.core.runtime.IStatus;

/**
 * An update that was refused because the object was changed by someone else since it was read.
 */
public class UpdateConflictException extends UpdateException {


	private static final long serialVersionUID = 1L;

	/**
	 * The status is passed on to UpdateException unchanged.
	 */
	public UpdateConflictException(IStatus status) {
		super(status);
	}
}
