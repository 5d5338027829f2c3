/* Stand-in for com.ibm.cics.common.util.SimpleValidationHelper (product bundle com.ibm.cics.common): checks on entered values that throw IllegalArgumentException with the message to show. */
package com.ibm.cics.common.util;

import java.text.MessageFormat;

/**
 * Each check passes silently or throws an IllegalArgumentException whose message says what is wrong.
 * When a display name is given the message starts with it ("Name: must not start with a number."),
 * except in {@link #validateTransactionChars(String, String)}, whose callers add it.
 */
public class SimpleValidationHelper {

	/**
	 * The characters CICS allows in resource names.
	 */
	private static final String CICS_CHARACTERS_REGEX = "[A-Za-z0-9$@#./\\-_%&?!:|\"=,;<>\u00ac\u00a2]*"; //$NON-NLS-1$

	private SimpleValidationHelper() {
	}

	public static void validateNotNull(Object value, String displayName) {
		if (value == null) {
			fail(displayName, LabelUtil.getString("SimpleValidationRules_notNull")); //$NON-NLS-1$
		}
	}

	/**
	 * @param regex the whole value must match it
	 * @param allowedCharacters the allowed characters, as told to the user
	 * @param displayName the field's name, or null
	 */
	public static void validateCharacters(String value, String regex, String allowedCharacters, String displayName) {
		if (value != null && !value.matches(regex)) {
			fail(displayName, MessageFormat.format(LabelUtil.getString("SimpleValidationRules_invalidCharacters"), allowedCharacters)); //$NON-NLS-1$
		}
	}

	/**
	 * At most maxLength characters.
	 */
	public static void validateMaxLength(String value, int maxLength, String displayName) {
		if (value != null && value.length() > maxLength) {
			fail(displayName, MessageFormat.format(LabelUtil.getString("SimpleValidationRules_maxLength"), //$NON-NLS-1$
					Integer.toString(value.length()), Integer.toString(maxLength)));
		}
	}

	/**
	 * Only characters CICS allows in names, and at most length of them.
	 */
	public static void validateCicsAllowableCharsForLength(String value, int length, String displayName) {
		validateCharacters(value, CICS_CHARACTERS_REGEX, LabelUtil.getString("SimpleValidationRules_cicsCharacters"), displayName); //$NON-NLS-1$
		validateMaxLength(value, length, displayName);
	}

	public static void validateNotInitialNumber(String value, String displayName) {
		if (value != null && value.length() > 0 && Character.isDigit(value.charAt(0))) {
			fail(displayName, LabelUtil.getString("SimpleValidationRules_initialNumber")); //$NON-NLS-1$
		}
	}

	/**
	 * The value must not start with the prefix (compared ignoring case); a null or empty prefix
	 * always passes.
	 */
	public static void validateNotToStartWith(String value, String displayName, String prefix) {
		if (value != null && prefix != null && prefix.length() > 0 && value.regionMatches(true, 0, prefix, 0, prefix.length())) {
			fail(displayName, MessageFormat.format(LabelUtil.getString("SimpleValidationRules_startsWith"), prefix)); //$NON-NLS-1$
		}
	}

	/**
	 * Only characters CICS allows in a transaction name. The message does not name the field.
	 */
	public static void validateTransactionChars(String value, String displayName) {
		if (value != null && !value.matches(CICS_CHARACTERS_REGEX)) {
			throw new IllegalArgumentException(MessageFormat.format(LabelUtil.getString("SimpleValidationRules_transactionCharacters"), //$NON-NLS-1$
					LabelUtil.getString("SimpleValidationRules_cicsCharacters"))); //$NON-NLS-1$
		}
	}

	private static void fail(String displayName, String message) {
		if (displayName == null || displayName.length() == 0) {
			throw new IllegalArgumentException(message);
		}
		throw new IllegalArgumentException(LabelUtil.appendColon(displayName) + " " + message); //$NON-NLS-1$
	}
}
