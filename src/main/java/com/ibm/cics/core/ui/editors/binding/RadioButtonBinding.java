/*
 * Binds radio buttons to a property by position: button i stands for values[i]. Showing the model
 * selects the matching button, or none. Reading back gives the value of the selected button, or
 * null when none is selected. The traverse time goes to the behaviour as well, so it can tell a
 * keyboard traverse from a click.
 */
package com.ibm.cics.core.ui.editors.binding;

import com.ibm.cics.core.ui.editors.behaviour.RadioButtonBehaviour;

import java.util.Collections;
import java.util.Set;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Binds a set of radio buttons to a property: button i stands for the value at index i. A value that
 * is not among the values selects no button.
 */
public class RadioButtonBinding extends Binding {


	private final RadioButtonBehaviour radioButtonBehaviour;
	private final IPropertyDescriptor descriptor;
	private final Object[] values;

	public RadioButtonBinding(RadioButtonBehaviour radioButtonBehaviour, IPropertyDescriptor descriptor, Object[] values) {
		super(radioButtonBehaviour, DescriptorBindingSupport.nameOf(descriptor));
		this.radioButtonBehaviour = radioButtonBehaviour;
		this.descriptor = descriptor;
		// The copy keeps the button-to-value pairing fixed if the caller later changes its array.
		this.values = values.clone();
		DescriptorBindingSupport.nameControls(descriptor, radioButtonBehaviour.radioButtons);
		String helpContextId = DescriptorBindingSupport.helpContextIdOf(descriptor);
		if (helpContextId != null) {
			for (Button button : radioButtonBehaviour.radioButtons) {
				addFieldLevelHelpSupport(button, helpContextId);
			}
		}
	}

	@Override
	public void alignBindingToModelImpl(IModelState modelState) throws AlignException {
		int index = DescriptorBindingSupport.indexOf(values, modelState.get(descriptor.getId()));
		Button[] buttons = radioButtonBehaviour.radioButtons;
		// With values {A, B, C}, model value B gives index 1 and selects buttons[1]. A null value,
		// an unknown value, or an index past the last button selects nothing.
		radioButtonBehaviour.setSelected(index >= 0 && index < buttons.length ? buttons[index] : null);
	}

	@Override
	public void alignModelToBinding(IBindingState bindingState) {
		Button[] buttons = radioButtonBehaviour.radioButtons;
		Object value = null;
		// Only pairs present in both arrays are read. If several buttons are selected, the last
		// one wins.
		for (int i = 0; i < buttons.length && i < values.length; i++) {
			if (buttons[i].getSelection()) {
				value = values[i];
			}
		}
		// A null value can be refused by the accepter, and that error is then set on all the
		// buttons.
		bindingState.setValue(descriptor.getId(), value, buttons);
	}

	@Override
	public Set<Control> getControlsForError(Set<?> ids) {
		if (descriptor != null && ids.contains(descriptor.getId())) {
			return toSet(radioButtonBehaviour.radioButtons);
		}
		return Collections.emptySet();
	}

	@Override
	protected void setBehavioursEnabled(boolean enabled) {
		radioButtonBehaviour.setEnabled(enabled);
	}

	@Override
	public void setTraverseTime(int time) {
		super.setTraverseTime(time);
		// Both the base binding and the behaviour keep the time.
		radioButtonBehaviour.setTraverseTime(time);
	}
}
