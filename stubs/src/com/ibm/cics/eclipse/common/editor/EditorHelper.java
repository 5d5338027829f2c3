/* Stand-in for com.ibm.cics.eclipse.common.editor.EditorHelper (product bundle com.ibm.cics.eclipse.common): keyboard and accessibility helpers for editor and wizard fields. */
package com.ibm.cics.eclipse.common.editor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class EditorHelper {

	private EditorHelper() {
	}

	/**
	 * @return the announcement of an error, e.g. "Error: Name is too long"
	 */
	public static String asErrorAnnouncement(String message) {
		return "Error: " + message; //$NON-NLS-1$
	}

	/**
	 * @return the announcement of the error the text field carries as its "ERROR" data, or the
	 *         description when it carries none
	 */
	public static String getErrorAnnoucementFor(Text text, String description) {
		Object error = text.getData("ERROR"); //$NON-NLS-1$
		if (error instanceof IError) {
			return asErrorAnnouncement(((IError) error).getWidgetMessage());
		}
		return description;
	}

	/**
	 * Moves the focus to the first control after this one, in the shell's tab order, that takes it
	 * (skipping the other buttons of a radio group).
	 */
	public static void setFocusAfter(Control control) {
		moveFocus(control, 1);
	}

	/**
	 * Moves the focus to the first control before this one, in the shell's tab order, that takes it.
	 */
	public static void setFocusBefore(Control control) {
		moveFocus(control, -1);
	}

	private static void moveFocus(Control control, int step) {
		List<Control> order = new ArrayList<Control>();
		collectTabOrder(control.getShell(), order);
		int index = order.indexOf(control);
		if (index < 0) {
			return;
		}
		Object group = control.getData("RADIO_BUTTON_KEY"); //$NON-NLS-1$
		for (int i = index + step; i >= 0 && i < order.size(); i += step) {
			Control candidate = order.get(i);
			if (group != null && group == candidate.getData("RADIO_BUTTON_KEY")) { //$NON-NLS-1$
				continue;
			}
			if (candidate.isVisible() && candidate.isEnabled() && candidate.setFocus()) {
				return;
			}
		}
	}

	private static void collectTabOrder(Composite composite, List<Control> order) {
		for (Control child : composite.getTabList()) {
			if (child instanceof Composite && ((Composite) child).getTabList().length > 0) {
				collectTabOrder((Composite) child, order);
			} else {
				order.add(child);
			}
		}
	}

	/**
	 * In a multi-line text, Return presses the default button instead of starting a new line
	 * (Ctrl+Return still starts one).
	 */
	public static void sendEnterToDefaultButton(Text text) {
		text.addTraverseListener(new TraverseListener() {
			@Override
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_RETURN && (e.stateMask & SWT.MOD1) == 0) {
					e.doit = true;
				}
			}
		});
	}

	/**
	 * In a multi-line text, Tab moves the focus instead of typing a tab character.
	 */
	public static void swallowTabKeys(Text text) {
		text.addTraverseListener(new TraverseListener() {
			@Override
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_TAB_NEXT || e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
					e.doit = true;
				}
			}
		});
	}
}
