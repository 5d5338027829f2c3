/* Stand-in for com.ibm.cics.core.model.atom.Messages (product bundle com.ibm.cics.core.model): the display names and descriptions of the ATOM configuration attributes, from messages.properties beside it. */
package com.ibm.cics.core.model.atom;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.cics.core.model.atom.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/** The text of the key: the display name of an attribute by its property id, its description by "propertyId.description". */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
