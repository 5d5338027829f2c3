/* Stand-in for com.ibm.cics.common.util.LabelUtil (product bundle com.ibm.cics.common): label text helpers and the common layer's messages (messages.properties beside this class). */
package com.ibm.cics.common.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LabelUtil {

	private static final String COLON = ":"; //$NON-NLS-1$

	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(LabelUtil.class.getPackage().getName() + ".messages"); //$NON-NLS-1$

	private LabelUtil() {
	}

	/**
	 * @return the label followed by a colon, e.g. "Name:" for "Name" (unchanged if it already ends with one)
	 */
	public static String appendColon(String label) {
		if (label == null) {
			return COLON;
		}
		if (label.endsWith(COLON)) {
			return label;
		}
		return label + COLON;
	}

	/**
	 * @return the message for the key, or "!key!" when there is none
	 */
	public static String getString(String key) {
		try {
			return BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
