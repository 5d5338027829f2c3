/* Stand-in for com.ibm.cics.common.util.CNXCode (product bundle com.ibm.cics.common): builds the message codes (CNXnnnnX) that prefix operation messages. */
package com.ibm.cics.common.util;

public class CNXCode {

	private CNXCode() {
	}

	/**
	 * @return e.g. "CNX0621E" for 621
	 */
	public static String getCNXError(int id) {
		return format(id, 'E');
	}

	/**
	 * @return e.g. "CNX0621I" for 621
	 */
	public static String getCNXInfo(int id) {
		return format(id, 'I');
	}

	private static String format(int id, char severity) {
		return String.format("CNX%04d%c", Integer.valueOf(id), Character.valueOf(severity)); //$NON-NLS-1$
	}
}
