/* Stand-in for com.ibm.cics.eclipse.common.ui.Utilities (product bundle com.ibm.cics.eclipse.common): sizes controls in characters of their font. */
package com.ibm.cics.eclipse.common.ui;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Control;

public class Utilities {

	private Utilities() {
	}

	/**
	 * @return the width in pixels of this many characters in the control's font: of its widest upper
	 *         case letter, W, so that any name of that many characters fits
	 */
	public static int computeTextWidth(Control control, int numberOfCharacters) {
		GC gc = new GC(control);
		try {
			gc.setFont(control.getFont());
			return gc.textExtent("W").x * numberOfCharacters; //$NON-NLS-1$
		} finally {
			gc.dispose();
		}
	}
}
