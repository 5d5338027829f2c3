/* Stand-in for com.ibm.cics.common.util.Utilities (product bundle com.ibm.cics.common): common constants. */
package com.ibm.cics.common.util;

public class Utilities {

	public static final String LINE_SEPARATOR = System.lineSeparator();

	private Utilities() {
	}
}
