/* Stand-in for com.ibm.cics.zos.comm.ZOSFileNotFoundException (product bundle com.ibm.cics.zos.comm): the data set asked for does not exist. */
package com.ibm.cics.zos.comm;

import com.ibm.cics.core.comm.ConnectionException;

public class ZOSFileNotFoundException extends ConnectionException {

	private static final long serialVersionUID = 1L;

	public ZOSFileNotFoundException(String message) {
		super(message);
	}
}
