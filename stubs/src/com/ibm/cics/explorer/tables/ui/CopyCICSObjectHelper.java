/* Stand-in for com.ibm.cics.explorer.tables.ui.CopyCICSObjectHelper (product bundle com.ibm.cics.explorer.tables.ui): the explorer's copy of CICS objects: the objects are kept for a later paste, and their attributes go to the system clipboard as text. */
package com.ibm.cics.explorer.tables.ui;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;

public class CopyCICSObjectHelper {

	private static IStructuredSelection clipboardSelection = StructuredSelection.EMPTY;

	private CopyCICSObjectHelper() {
	}

	/**
	 * Copies the objects.
	 *
	 * @param name what was copied (the first line of the text)
	 * @param selection the objects, kept for {@link #getClipboardSelection()}
	 * @param data rows of cells (e.g. attribute names, then their values), put on the system
	 *            clipboard as tab-separated lines
	 */
	public static synchronized void setClipboardContent(String name, IStructuredSelection selection, String[][] data) {
		clipboardSelection = selection != null ? selection : StructuredSelection.EMPTY;
		StringBuilder text = new StringBuilder();
		if (name != null) {
			text.append(name).append(System.lineSeparator());
		}
		if (data != null) {
			for (String[] row : data) {
				text.append(String.join("\t", row)).append(System.lineSeparator()); //$NON-NLS-1$
			}
		}
		Display display = Display.getCurrent();
		if (display != null && text.length() > 0) {
			Clipboard clipboard = new Clipboard(display);
			try {
				clipboard.setContents(new Object[] { text.toString() }, new Transfer[] { TextTransfer.getInstance() });
			} finally {
				clipboard.dispose();
			}
		}
	}

	/**
	 * @return the objects copied last; empty when nothing was copied
	 */
	public static synchronized ISelection getClipboardSelection() {
		return clipboardSelection;
	}
}
