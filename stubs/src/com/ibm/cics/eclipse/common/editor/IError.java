/* Stand-in for com.ibm.cics.eclipse.common.editor.IError (product bundle com.ibm.cics.eclipse.common): an error an editor shows, tied to the widgets it concerns. */
package com.ibm.cics.eclipse.common.editor;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Widget;

public interface IError {

	/**
	 * 0 (none) and 1 (information) are shown as they are; 2 and above are errors.
	 */
	int getSeverity();

	/**
	 * @return the message for the editor's message area, naming the field in error when known
	 */
	String getFullMessage();

	/**
	 * @return the message alone, as announced for the widget in error
	 */
	String getWidgetMessage();

	/**
	 * @return the small image marking a page that holds this error
	 */
	Image getOverlayImage();

	/**
	 * @return the widgets in error
	 */
	Widget[] getWidgets();
}
