/* Stand-in for com.ibm.cics.explorer.tables.ui.HyperlinkMouseManager (product bundle com.ibm.cics.explorer.tables): marks the link values of one column of a viewer: a hand cursor over them, and their colour when they cannot be changed. */
package com.ibm.cics.explorer.tables.ui;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

import com.ibm.cics.core.ui.properties.IAttributePropertyDescriptor;
import com.ibm.cics.model.ICICSAttribute;

/**
 * The link column is the one last given to {@link #setColumnIndex(int)}. A cell of that column is a
 * link when its descriptor's value is a valid link (see {@link ResourcesLabelProvider#isValidLink}).
 */
public class HyperlinkMouseManager {

	/**
	 * Gives the descriptor shown in a cell, and values.
	 */
	public interface ValueProvider {
		Object getValue(ViewerCell cell, IAttributePropertyDescriptor pd);

		IAttributePropertyDescriptor getPropertyDescriptor(ViewerCell cell);

		Object getValue(ViewerCell cell, ICICSAttribute<?> attribute);
	}

	private final ValueProvider valueProvider;
	private final ColumnViewer viewer;
	private int columnIndex = -1;
	private Cursor handCursor;

	public HyperlinkMouseManager(ValueProvider valueProvider, ColumnViewer viewer) {
		this.valueProvider = valueProvider;
		this.viewer = viewer;
		final Control control = viewer.getControl();
		handCursor = control.getDisplay().getSystemCursor(SWT.CURSOR_HAND);
		control.addListener(SWT.MouseMove, new Listener() {
			@Override
			public void handleEvent(Event event) {
				control.setCursor(linkAt(event.x, event.y) != null ? handCursor : null);
			}
		});
	}

	/**
	 * @param columnIndex the column whose values can be links
	 */
	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}

	/**
	 * @return the colour of links that cannot be followed because the value cannot be changed
	 */
	public Color getReadOnlyColor() {
		return viewer.getControl().getDisplay().getSystemColor(SWT.COLOR_DARK_BLUE);
	}

	/**
	 * @return the descriptor of the link under the point, or null when there is none
	 */
	private IAttributePropertyDescriptor linkAt(int x, int y) {
		ViewerCell cell = viewer.getCell(new Point(x, y));
		if (cell == null || cell.getColumnIndex() != columnIndex) {
			return null;
		}
		IAttributePropertyDescriptor descriptor = valueProvider.getPropertyDescriptor(cell);
		if (descriptor == null) {
			return null;
		}
		String text = cell.getText();
		return ResourcesLabelProvider.isValidLink(descriptor, text) ? descriptor : null;
	}
}
