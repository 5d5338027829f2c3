/* Stand-in for com.ibm.cics.core.eclipse.common.WidgetProperties (product bundle com.ibm.cics.core.eclipse.common): the widget properties of Eclipse data binding, under the name the product's code uses. */
package com.ibm.cics.core.eclipse.common;

import org.eclipse.jface.databinding.swt.IWidgetValueProperty;
import org.eclipse.swt.widgets.Widget;

public class WidgetProperties {

	private WidgetProperties() {
	}

	/**
	 * @return the text of a widget, observed as it changes
	 */
	public static <S extends Widget> IWidgetValueProperty<S, String> text() {
		return org.eclipse.jface.databinding.swt.typed.WidgetProperties.text();
	}

	/**
	 * @param event the event on which the text is read, e.g. SWT.Modify
	 * @return the text of a widget
	 */
	public static <S extends Widget> IWidgetValueProperty<S, String> text(int event) {
		return org.eclipse.jface.databinding.swt.typed.WidgetProperties.text(event);
	}
}
