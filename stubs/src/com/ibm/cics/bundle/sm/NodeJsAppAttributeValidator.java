/* Stand-in for com.ibm.cics.bundle.sm.NodeJsAppAttributeValidator (product bundle com.ibm.cics.bundle.sm):
 * checks the attributes of a Node.js application bundle part: its name (1 to 32 characters A-Z a-z
 * 0-9 $ @ # . _ -) and the zFS paths of its start script and profile (absolute, at most 255
 * characters, no blanks). */
package com.ibm.cics.bundle.sm;

public class NodeJsAppAttributeValidator {

	public static final int MAXIMUM_NAME_LENGTH = 32;
	public static final int MAXIMUM_PATH_LENGTH = 255;
	private static final String NAME_CHARACTERS = "[A-Za-z0-9$@#._\\-]*"; //$NON-NLS-1$

	private NodeJsAppAttributeValidator() {
	}

	/** The outcome of a check: OK, or what is wrong with which attribute. */
	public static class ValidationResult {

		public enum ErrorType {
			/** no value was given */
			MISSING_REQUIRED_ATTRIBUTE,
			/** the value has characters that are not allowed */
			INVALID_CHARACTERS,
			/** the value is too long */
			TOO_LONG,
			/** a path is not an absolute zFS path */
			NOT_ABSOLUTE_PATH
		}

		public static final ValidationResult OK = new ValidationResult(null, null);

		public final ErrorType errorType;

		public final String attributeName;

		public ValidationResult(ErrorType errorType, String attributeName) {
			this.errorType = errorType;
			this.attributeName = attributeName;
		}

		/** @return the message for the user, or null for OK */
		public String getMessage() {
			if (errorType == null) {
				return null;
			}
			switch (errorType) {
			case MISSING_REQUIRED_ATTRIBUTE:
				return "A value for the " + attributeName + " is required."; //$NON-NLS-1$ //$NON-NLS-2$
			case INVALID_CHARACTERS:
				return "The " + attributeName + " contains characters that are not allowed."; //$NON-NLS-1$ //$NON-NLS-2$
			case TOO_LONG:
				return "The " + attributeName + " is too long."; //$NON-NLS-1$ //$NON-NLS-2$
			default:
				return "The " + attributeName + " must be an absolute path that starts with /."; //$NON-NLS-1$ //$NON-NLS-2$
			}
		}

		@Override
		public String toString() {
			return errorType == null ? "OK" : getMessage(); //$NON-NLS-1$
		}
	}

	/** Checks the name of the bundle part. */
	public static ValidationResult validateName(String name) {
		String attribute = "name"; //$NON-NLS-1$
		if (name == null || name.length() == 0) {
			return new ValidationResult(ValidationResult.ErrorType.MISSING_REQUIRED_ATTRIBUTE, attribute);
		}
		if (name.length() > MAXIMUM_NAME_LENGTH) {
			return new ValidationResult(ValidationResult.ErrorType.TOO_LONG, attribute);
		}
		if (!name.matches(NAME_CHARACTERS)) {
			return new ValidationResult(ValidationResult.ErrorType.INVALID_CHARACTERS, attribute);
		}
		return ValidationResult.OK;
	}

	/** Checks the zFS path of the start script. */
	public static ValidationResult validateStartScript(String path) {
		return validatePath(path, "start script"); //$NON-NLS-1$
	}

	/** Checks the zFS path of the profile. */
	public static ValidationResult validateProfile(String path) {
		return validatePath(path, "profile"); //$NON-NLS-1$
	}

	private static ValidationResult validatePath(String path, String attribute) {
		if (path == null || path.trim().length() == 0) {
			return new ValidationResult(ValidationResult.ErrorType.MISSING_REQUIRED_ATTRIBUTE, attribute);
		}
		if (path.length() > MAXIMUM_PATH_LENGTH) {
			return new ValidationResult(ValidationResult.ErrorType.TOO_LONG, attribute);
		}
		if (path.matches(".*\\s.*")) { //$NON-NLS-1$
			return new ValidationResult(ValidationResult.ErrorType.INVALID_CHARACTERS, attribute);
		}
		if (!path.startsWith("/")) { //$NON-NLS-1$
			return new ValidationResult(ValidationResult.ErrorType.NOT_ABSOLUTE_PATH, attribute);
		}
		return ValidationResult.OK;
	}
}
