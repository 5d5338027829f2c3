/*
 * Gives callers one read-only view of the text and current selection inside a cell editor's
 * control, whether it is a plain text field or a combo. getSelectionFacade picks the adapter from
 * the editor's type, and each adapter reads the live control on every call rather than keeping its
 * own copy of the text or selection.
 */
package com.ibm.cics.core.ui.editors;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Text;

public class SelectionFacadeFactory {
	
	static final String COPYRIGHT =
		"Licensed Materials - Property of IBM " +
		"5655-Y04 (c) Copyright IBM Corp. 2015 " +
		"All Rights Reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp."; //$NON-NLS-1$

	public interface ITextSelectionProvider {
		String getFullText();
		int getSelectionCount();
		int getOriginalSelectionStart();
	}

	public static ITextSelectionProvider getSelectionFacade(final CellEditor cellEditor) {
		if (cellEditor instanceof TextCellEditor) {
			final Text text = (Text)cellEditor.getControl();
			return new ITextSelectionProvider() {
				@Override
				public String getFullText() {
					return text.getText();
				}
				@Override
				public int getSelectionCount() {
					return text.getSelectionCount();
				}
				@Override
				public int getOriginalSelectionStart() {
					return text.getSelection().x;
				}
			};
		} else if (cellEditor instanceof ComboBoxViewerCellEditor) {
			final CCombo combo = (CCombo)cellEditor.getControl();
			return new ITextSelectionProvider() {
				@Override
				public String getFullText() {
					return combo.getText();
				}
				@Override
				public int getSelectionCount() {
					Point selection = combo.getSelection();
					// CCombo reports the selection as a start/end point, so the count is end minus
					// start; a selection from 2 to 5 gives 3.
					return selection.y - selection.x;
				}
				@Override
				public int getOriginalSelectionStart() {
					return combo.getSelection().x;
				}
			};
		} 
		// Any cell editor other than the two types above is rejected.
		throw new IllegalArgumentException("CellEditor " + cellEditor.getClass() + " not handled"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
}
