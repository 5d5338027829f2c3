/* Stand-in for com.ibm.cics.eclipse.common.editor.SevereError (product bundle com.ibm.cics.eclipse.common): an error (severity 2) on some widgets of an editor. */
package com.ibm.cics.eclipse.common.editor;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * The full message is prefixed with the name of the field in error when the first widget carries
 * one as its "ERROR_NAME" data.
 */
public class SevereError implements IError {

	public static final int SEVERITY = 2;

	private final String message;
	private final Widget[] widgets;

	public SevereError(String message, Widget[] widgets) {
		this.message = message == null ? "" : message; //$NON-NLS-1$
		this.widgets = widgets == null ? new Widget[0] : widgets;
	}

	@Override
	public int getSeverity() {
		return SEVERITY;
	}

	@Override
	public String getFullMessage() {
		if (widgets.length > 0 && !widgets[0].isDisposed()) {
			Object name = widgets[0].getData("ERROR_NAME"); //$NON-NLS-1$
			if (name != null) {
				return name + ": " + message; //$NON-NLS-1$
			}
		}
		return message;
	}

	@Override
	public String getWidgetMessage() {
		return message;
	}

	@Override
	public Image getOverlayImage() {
		return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_DEC_FIELD_ERROR);
	}

	@Override
	public Widget[] getWidgets() {
		return widgets.clone();
	}

	@Override
	public String toString() {
		return "SevereError[" + message + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
