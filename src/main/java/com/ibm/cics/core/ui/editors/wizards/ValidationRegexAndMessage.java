package com.ibm.cics.core.ui.editors.wizards;

/**
 * A regular expression that a field value must match, with the list of allowed characters that is
 * shown to the user when it does not.
 */
public class ValidationRegexAndMessage {

	private final String regex;

	private final String message;

	/**
	 * @param regex
	 *            the regular expression the whole value must match
	 * @param message
	 *            the allowed characters (or the message) shown when the value does not match
	 */
	public ValidationRegexAndMessage(String regex, String message) {
		// Kept as a string, not compiled. The caller decides how the whole value is matched
		// against it.
		this.regex = regex;
		this.message = message;
	}

	public String getRegex() {
		return regex;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		// For debugging only, e.g. "ValidationRegexAndMessage[[0-9]*, 0-9]".
		return getClass().getSimpleName() + "[" + regex + ", " + message + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
