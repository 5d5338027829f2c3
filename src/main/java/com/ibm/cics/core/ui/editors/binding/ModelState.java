package com.ibm.cics.core.ui.editors.binding;

import com.ibm.cics.core.ui.editors.IInputAccepter;

import java.util.HashMap;
import java.util.Map;

/**
 * The model's values of a binding's properties; texts are made by the editor input's accepter.
 */
public class ModelState implements IModelState {


	private final IInputAccepter inputAccepter;
	private final Map<Object, Object> values = new HashMap<Object, Object>();

	public ModelState(IInputAccepter inputAccepter) {
		this.inputAccepter = inputAccepter;
	}

	@Override
	public Object get(Object id) {
		return values.get(id);
	}

	@Override
	public void addChange(Object id, Object value) {
		values.put(id, value);
	}

	/**
	 * A value the accepter cannot turn into text is shown in its plain string form.
	 */
	@Override
	public String getEditableValue(Object id) {
		Object value = values.get(id);
		// No value gives empty text, and the accepter is not asked.
		if (value == null) {
			return ""; //$NON-NLS-1$
		}
		if (inputAccepter != null) {
			try {
				String text = inputAccepter.getEditableValue(id, value);
				// A null text from the accepter falls through to the plain string form.
				if (text != null) {
					return text;
				}
			} catch (IInputAccepter.AcceptFailedException e) {
				// shown as it is below
			}
		}
		return String.valueOf(value);
	}

	@Override
	public String toString() {
		// For example, "ModelState{name=value}".
		return "ModelState" + values; //$NON-NLS-1$
	}
}
