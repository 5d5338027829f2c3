/* Stand-in for com.ibm.cics.eclipse.common.ui.StyledStringHelper (product bundle com.ibm.cics.eclipse.common): appends decorations (such as a version) to a label in the decorations style. */
package com.ibm.cics.eclipse.common.ui;

import org.eclipse.jface.viewers.StyledString;

public class StyledStringHelper {

	private StyledStringHelper() {
	}

	/**
	 * Appends " [a, b]" for the decorations a and b, in the decorations style.
	 */
	public static void appendDecorations(StyledString styledString, Object[] decorations) {
		if (decorations == null || decorations.length == 0) {
			return;
		}
		StringBuilder builder = new StringBuilder(" ["); //$NON-NLS-1$
		for (int i = 0; i < decorations.length; i++) {
			if (i > 0) {
				builder.append(", "); //$NON-NLS-1$
			}
			builder.append(decorations[i]);
		}
		builder.append(']');
		styledString.append(builder.toString(), StyledString.DECORATIONS_STYLER);
	}
}
