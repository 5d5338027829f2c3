/* Stand-in for com.ibm.cics.eclipse.common.Utilities (product bundle com.ibm.cics.eclipse.common): small checks on widgets. */
package com.ibm.cics.eclipse.common;

import org.eclipse.swt.widgets.Text;

public class Utilities {

	private Utilities() {
	}

	/**
	 * @return true if the text field holds nothing but white space
	 */
	public static boolean isEmpty(Text text) {
		return text == null || text.getText().trim().length() == 0;
	}
}
