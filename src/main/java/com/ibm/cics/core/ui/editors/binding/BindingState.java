package com.ibm.cics.core.ui.editors.binding;

import com.ibm.cics.core.ui.editors.IInputAccepter;
import com.ibm.cics.eclipse.common.editor.IError;
import com.ibm.cics.eclipse.common.editor.SevereError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Control;

/**
 * The values a binding's controls hold, checked and converted by the editor input's accepter. An
 * error names the field by the control's "ERROR_NAME" data, which is set to the binding's name when
 * the control has none.
 */
public class BindingState implements IBindingState {


	private final IInputAccepter inputAccepter;
	private final IBinding binding;
	/**
	 * A later value for the same id replaces the earlier one.
	 */
	private final Map<Object, Object> changes = new HashMap<Object, Object>();
	private final List<IError> errors = new ArrayList<IError>();

	public BindingState(IInputAccepter inputAccepter, IBinding binding) {
		this.inputAccepter = inputAccepter;
		this.binding = binding;
	}

	@Override
	public void addChange(Object id, Object value) {
		changes.put(id, value);
	}

	@Override
	public void addError(IError error) {
		errors.add(error);
	}

	@Override
	public void setEditableValue(Object id, String text, Control... controls) {
		// Without an accepter the text itself is the value.
		Object value = text;
		if (inputAccepter != null) {
			try {
				// A text that cannot be converted records an error and returns, so acceptChange is
				// never asked and no change is kept.
				value = inputAccepter.getInternalValue(id, text);
			} catch (IInputAccepter.AcceptFailedException e) {
				addError(id, e.getMessage(), controls);
				return;
			}
		}
		setValue(id, value, controls);
	}

	@Override
	public void setValue(Object id, Object value, Control... controls) {
		if (inputAccepter != null) {
			try {
				// A rejected value records an error instead of a change, so each call leaves
				// either a change or an error, never both.
				inputAccepter.acceptChange(id, value);
			} catch (IInputAccepter.AcceptFailedException e) {
				addError(id, e.getMessage(), controls);
				return;
			}
		}
		addChange(id, value);
	}

	private void addError(Object id, String message, Control... controls) {
		for (Control control : controls) {
			// A name already on the control, such as the descriptor's, is kept. Only live, unnamed
			// controls get the binding's name, so the error can name the field.
			if (control != null && !control.isDisposed() && control.getData("ERROR_NAME") == null && binding != null) { //$NON-NLS-1$
				control.setData("ERROR_NAME", binding.getName()); //$NON-NLS-1$
			}
		}
		addError(new SevereError(message, controls));
	}

	/**
	 * @return the values to give the properties, by property id
	 */
	public Map<Object, Object> getChanges() {
		// A read-only view that still shows changes added afterwards.
		return Collections.unmodifiableMap(changes);
	}

	/**
	 * @return the errors; none when every value is valid
	 */
	public List<IError> getErrors() {
		return Collections.unmodifiableList(errors);
	}
}
