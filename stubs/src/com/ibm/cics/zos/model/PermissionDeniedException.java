/* Stand-in for com.ibm.cics.zos.model.PermissionDeniedException (product bundle com.ibm.cics.zos.model): the user may not read the data set or file. */
package com.ibm.cics.zos.model;

import java.io.IOException;

public class PermissionDeniedException extends IOException {

	private static final long serialVersionUID = 1L;

	public PermissionDeniedException(String message) {
		super(message);
	}
}
