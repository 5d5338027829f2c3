/* Stand-in for com.ibm.cics.bundle.core.CICSBundleException (product bundle com.ibm.cics.bundle.core): a
 * problem reading a CICS bundle, application or application binding project. */
package com.ibm.cics.bundle.core;

public class CICSBundleException extends Exception {

	private static final long serialVersionUID = 1L;

	public CICSBundleException(String message) {
		super(message);
	}

	public CICSBundleException(String message, Throwable cause) {
		super(message, cause);
	}
}
