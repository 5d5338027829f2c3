package com.ibm.cics.core.ui.editors.binding;

import com.ibm.cics.eclipse.common.editor.IError;

import org.eclipse.swt.widgets.Control;

/**
 * The values a binding's controls hold, for the model; and the errors of those that are not valid.
 */
public interface IBindingState {


	/**
	 * The property is to get the value.
	 */
	void addChange(Object id, Object value);

	/**
	 * For errors found other than by setValue and setEditableValue, which add their own.
	 */
	void addError(IError error);

	/**
	 * The property is to get the value of the text (as the input accepter turns it into one); when the
	 * text gives no valid value an error on the controls is added instead.
	 */
	void setEditableValue(Object id, String text, Control... controls);

	/**
	 * The property is to get the value, when the input accepter accepts it; otherwise an error on the
	 * controls is added instead.
	 */
	void setValue(Object id, Object value, Control... controls);
}
