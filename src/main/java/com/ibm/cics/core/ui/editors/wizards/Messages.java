package com.ibm.cics.core.ui.editors.wizards;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Localised strings of the wizards package, read from messages.properties beside this class. A key
 * that is missing comes back as "!key!" so that it shows in the UI instead of failing.
 */
public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.cics.core.ui.editors.wizards.messages"; //$NON-NLS-1$

	/**
	 * Loaded once when the class initialises. A missing properties file makes getBundle throw
	 * there, not in getString.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * @return the text for the key, as written in the bundle
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key "a.b" comes back as "!a.b!".
			return '!' + key + '!';
		}
	}

	/**
	 * @return the text for the key with {0}, {1}... replaced by the arguments (java.text.MessageFormat
	 *         rules, so a literal apostrophe is written '' in the bundle)
	 */
	public static String getString(String key, Object... args) {
		// The "!key!" fallback is formatted too, so a missing key still shows in the UI.
		return MessageFormat.format(getString(key), args);
	}
}
