/* Stand-in for com.ibm.cics.explorer.tables.ui.CopyCICSObjectHelper (product bundle com.ibm.cics.explorer.tables.ui): the explorer's copy of CICS objects: the objects are kept for a later paste, and their attributes go to the system clipboard as text. The stand-in views copy their selection through addCopyAction. */
package com.ibm.cics.explorer.tables.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.actions.ActionFactory;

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
	 * Makes Edit > Copy (Ctrl+C) in the view copy the objects selected in the viewer, enabled while
	 * some are; the text is the view's name, the column titles and the rows of the objects.
	 */
	public static void addCopyAction(final IViewSite site, final TableViewer viewer) {
		final Action copy = new Action() {
			@Override
			public void run() {
				Table table = viewer.getTable();
				int columns = Math.max(1, table.getColumnCount());
				List<String[]> rows = new ArrayList<String[]>();
				if (table.getColumnCount() > 0) {
					rows.add(new String[columns]);
					for (int i = 0; i < columns; i++) {
						rows.get(0)[i] = table.getColumn(i).getText();
					}
				}
				for (TableItem item : table.getSelection()) {
					String[] row = new String[columns];
					for (int i = 0; i < columns; i++) {
						row[i] = item.getText(i);
					}
					rows.add(row);
				}
				setClipboardContent(site.getRegisteredName(), viewer.getStructuredSelection(), rows.toArray(new String[rows.size()][]));
			}
		};
		copy.setEnabled(false);
		viewer.addSelectionChangedListener(event -> copy.setEnabled(!event.getSelection().isEmpty()));
		site.getActionBars().setGlobalActionHandler(ActionFactory.COPY.getId(), copy);
	}

	/**
	 * @return the objects copied last; empty when nothing was copied
	 */
	public static synchronized ISelection getClipboardSelection() {
		return clipboardSelection;
	}
}
