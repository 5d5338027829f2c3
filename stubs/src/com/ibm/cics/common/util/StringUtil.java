/* Stand-in for com.ibm.cics.common.util.StringUtil (product bundle com.ibm.cics.common): checks on strings. */
package com.ibm.cics.common.util;

public class StringUtil {

	private StringUtil() {
	}

	/**
	 * @return true if the string holds something other than white space
	 */
	public static boolean hasContent(String value) {
		return value != null && value.trim().length() > 0;
	}

	/**
	 * @return true if the string is null or holds only white space
	 */
	public static boolean isEmpty(String value) {
		return !hasContent(value);
	}
}
