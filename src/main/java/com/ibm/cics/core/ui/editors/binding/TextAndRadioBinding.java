/*
 * Maps one property onto a set of radio buttons plus a text field. From the model, a value found
 * among values selects its button and clears the text, any other non-null value selects the
 * explicit button and fills the text, and null goes to setSelected(null). Back to the model, the
 * explicit button sends the typed text; otherwise the selected button's value is sent. Both
 * directions recompute whether the text field is enabled.
 */
package com.ibm.cics.core.ui.editors.binding;

import com.ibm.cics.core.ui.editors.behaviour.IUndoableControl;
import com.ibm.cics.core.ui.editors.behaviour.RadioButtonBehaviour;
import com.ibm.cics.core.ui.editors.behaviour.TextBehaviour;

import java.util.Collections;
import java.util.Set;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Binds radio buttons and a text field to a property: radio button i stands for the value at index
 * i, and the last button (the explicit one) for any other value, which is typed in the text field.
 * The text field can only be changed while the explicit button is selected.
 */
public class TextAndRadioBinding extends Binding {


	private final RadioButtonBehaviour radioBehaviour;
	private final TextBehaviour textBehaviour;
	private final IPropertyDescriptor descriptor;
	private final Object[] values;
	private final Button explicitButton;

	public TextAndRadioBinding(RadioButtonBehaviour radioBehaviour, TextBehaviour textBehaviour, IPropertyDescriptor descriptor, Object[] values, Button explicitButton) {
		super(new IUndoableControl[] { radioBehaviour, textBehaviour }, DescriptorBindingSupport.nameOf(descriptor));
		this.radioBehaviour = radioBehaviour;
		this.textBehaviour = textBehaviour;
		this.descriptor = descriptor;
		this.values = values.clone();
		this.explicitButton = explicitButton;
		DescriptorBindingSupport.nameControls(descriptor, radioBehaviour.radioButtons);
		DescriptorBindingSupport.nameControls(descriptor, textBehaviour.textField);
		String helpContextId = DescriptorBindingSupport.helpContextIdOf(descriptor);
		if (helpContextId != null) {
			for (Button button : radioBehaviour.radioButtons) {
				addFieldLevelHelpSupport(button, helpContextId);
			}
			addFieldLevelHelpSupport(textBehaviour.textField, helpContextId);
		}
	}

	@Override
	public void alignBindingToModelImpl(IModelState modelState) throws AlignException {
		Object value = modelState.get(descriptor.getId());
		int index = DescriptorBindingSupport.indexOf(values, value);
		Button[] buttons = radioBehaviour.radioButtons;
		// Example: with values {A, B} and buttons A, B, explicit, the value B gives index 1 and
		// selects the second button. A value whose index falls on the explicit button or past the
		// last button takes the explicit branch instead.
		if (index >= 0 && index < buttons.length && buttons[index] != explicitButton) {
			radioBehaviour.setSelected(buttons[index]);
			if (textBehaviour.textField.getText().length() > 0) {
				textBehaviour.setText(""); //$NON-NLS-1$
			}
		} else if (value != null) {
			radioBehaviour.setSelected(explicitButton);
			// The text is the model's editable form of the value; it is compared first so an
			// unchanged field is not set again.
			String text = modelState.getEditableValue(descriptor.getId());
			if (!text.equals(textBehaviour.textField.getText())) {
				textBehaviour.setText(text);
			}
		} else {
			radioBehaviour.setSelected(null);
		}
		updateTextEnablement();
	}

	@Override
	public void alignModelToBinding(IBindingState bindingState) {
		// Enablement is refreshed first so the text field follows the current button selection,
		// even when only the buttons have changed.
		updateTextEnablement();
		if (explicitButton.getSelection()) {
			bindingState.setEditableValue(descriptor.getId(), textBehaviour.textField.getText(), textBehaviour.textField);
			return;
		}
		Button[] buttons = radioBehaviour.radioButtons;
		Object value = null;
		// If more than one button reports selected, the last one wins. Buttons past the end of
		// values, or no selection at all, give null.
		for (int i = 0; i < buttons.length && i < values.length; i++) {
			if (buttons[i].getSelection()) {
				value = values[i];
			}
		}
		bindingState.setValue(descriptor.getId(), value, buttons);
	}

	private void updateTextEnablement() {
		textBehaviour.setEnabled(isEnabled() && explicitButton.getSelection());
	}

	@Override
	public Set<Control> getControlsForError(Set<?> ids) {
		if (descriptor != null && ids.contains(descriptor.getId())) {
			Set<Control> controls = toSet(radioBehaviour.radioButtons);
			controls.add(textBehaviour.textField);
			return controls;
		}
		return Collections.emptySet();
	}

	@Override
	protected void setBehavioursEnabled(boolean enabled) {
		radioBehaviour.setEnabled(enabled);
		textBehaviour.setEnabled(enabled && explicitButton.getSelection());
	}

	@Override
	public void setTraverseTime(int time) {
		// The radio behaviour gets the traverse time as well as the base class.
		super.setTraverseTime(time);
		radioBehaviour.setTraverseTime(time);
	}
}
