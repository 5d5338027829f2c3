/* Stand-in for com.ibm.cics.core.ui.Messages (product bundle com.ibm.cics.core.ui): user descriptions of resource tables, here made from the model type's interface name (e.g. PROGDEF -> "Program Definition"). */
package com.ibm.cics.core.ui;

import com.ibm.cics.core.model.CICSTypesRegistry;
import com.ibm.cics.model.ICICSType;

import java.util.Locale;

public class Messages {

	private Messages() {
	}

	/**
	 * @return e.g. "Program Definition" for PROGDEF; the table name itself when no type has that
	 *         resource table name
	 */
	public static String getTableDescription(String resourceTableName) {
		ICICSType<?> type = resourceTableName == null ? null : CICSTypesRegistry.findForResourceTableName(resourceTableName);
		if (type == null || type.getInterfaceType() == null) {
			return resourceTableName;
		}
		String name = type.getInterfaceType().getSimpleName();
		if (name.length() > 1 && name.charAt(0) == 'I' && Character.isUpperCase(name.charAt(1))) {
			name = name.substring(1);
		}
		StringBuilder description = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			// A word starts at an upper-case letter that follows a lower-case one, or that is followed
			// by a lower-case one after a run of capitals or digits (DB2EntryDefinition -> DB2 Entry Definition;
			// "plex" stays with its capitals: CICSplexDefinition -> CICSplex Definition).
			if (i > 0 && Character.isUpperCase(c)
					&& (Character.isLowerCase(name.charAt(i - 1))
							|| (i + 1 < name.length() && Character.isLowerCase(name.charAt(i + 1)) && (Character.isUpperCase(name.charAt(i - 1)) || Character.isDigit(name.charAt(i - 1))) && !isPlexSuffix(name, i)))) {
				description.append(' ');
			}
			description.append(c);
		}
		return description.toString();
	}

	private static boolean isPlexSuffix(String name, int i) {
		return name.startsWith("plex", i + 1); //$NON-NLS-1$
	}

	/**
	 * @return the description in lower case, e.g. "program definition"
	 */
	public static String getTableDescriptionInLowercase(String resourceTableName) {
		String description = getTableDescription(resourceTableName);
		return description == null ? null : description.toLowerCase(Locale.ENGLISH);
	}
}
