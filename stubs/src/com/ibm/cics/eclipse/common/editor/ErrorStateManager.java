/* Stand-in for com.ibm.cics.eclipse.common.editor.ErrorStateManager (product bundle com.ibm.cics.eclipse.common): the errors an editor currently has, and which of them is worst overall or on a page. */
package com.ibm.cics.eclipse.common.editor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

public class ErrorStateManager {

	private final List<IError> errors = new ArrayList<IError>();

	public synchronized void addError(IError error) {
		if (error != null && !errors.contains(error)) {
			errors.add(error);
		}
	}

	public synchronized void removeError(IError error) {
		errors.remove(error);
	}

	public synchronized List<IError> getErrors() {
		return new ArrayList<IError>(errors);
	}

	/**
	 * @return the most severe error (the earliest recorded of equal ones), or null
	 */
	public synchronized IError getMostSevereError() {
		IError worst = null;
		for (IError error : errors) {
			if (worst == null || error.getSeverity() > worst.getSeverity()) {
				worst = error;
			}
		}
		return worst;
	}

	/**
	 * @return the most severe error on a widget inside the composite, or null
	 */
	public synchronized IError getMostSevereErrorOnComposite(Composite composite) {
		IError worst = null;
		for (IError error : errors) {
			if (isOn(error, composite) && (worst == null || error.getSeverity() > worst.getSeverity())) {
				worst = error;
			}
		}
		return worst;
	}

	private static boolean isOn(IError error, Composite composite) {
		if (composite == null || composite.isDisposed()) {
			return false;
		}
		for (Widget widget : error.getWidgets()) {
			if (widget instanceof Control && !widget.isDisposed()) {
				for (Control control = (Control) widget; control != null; control = control.getParent()) {
					if (control == composite) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
