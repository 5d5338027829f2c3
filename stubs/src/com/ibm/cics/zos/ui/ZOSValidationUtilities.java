/* Stand-in for com.ibm.cics.zos.ui.ZOSValidationUtilities (product bundle com.ibm.cics.zos.ui): checks a z/OS data set name against the naming rules. */
package com.ibm.cics.zos.ui;

public class ZOSValidationUtilities {

	/**
	 * The outcome of a data set name check.
	 */
	public enum DSNValidation {
		Valid, DSNTooLong, InvalidCharacters, InvalidFormat, QualifierTooLong, ZeroLengthQualifier
	}

	private static final int MAX_DSN_LENGTH = 44;
	private static final int MAX_QUALIFIER_LENGTH = 8;

	private ZOSValidationUtilities() {
	}

	/**
	 * Checks a data set name that names no member: at most 44 characters; qualifiers separated by
	 * dots, each 1 to 8 characters, starting with a letter or one of $ # @ and going on with
	 * letters, digits, $ # @ or -. Letters may be in either case.
	 */
	public static DSNValidation checkDSNNoMemberValidation(String dataSetName) {
		if (dataSetName == null || dataSetName.length() == 0) {
			return DSNValidation.ZeroLengthQualifier;
		}
		if (dataSetName.length() > MAX_DSN_LENGTH) {
			return DSNValidation.DSNTooLong;
		}
		if (!dataSetName.matches("[A-Za-z0-9$#@.\\-]*")) { //$NON-NLS-1$
			return DSNValidation.InvalidCharacters;
		}
		String[] qualifiers = dataSetName.split("\\.", -1); //$NON-NLS-1$
		for (String qualifier : qualifiers) {
			if (qualifier.length() == 0) {
				return DSNValidation.ZeroLengthQualifier;
			}
		}
		for (String qualifier : qualifiers) {
			if (qualifier.length() > MAX_QUALIFIER_LENGTH) {
				return DSNValidation.QualifierTooLong;
			}
		}
		for (String qualifier : qualifiers) {
			if (!qualifier.matches("[A-Za-z$#@][A-Za-z0-9$#@\\-]*")) { //$NON-NLS-1$
				return DSNValidation.InvalidFormat;
			}
		}
		return DSNValidation.Valid;
	}
}
