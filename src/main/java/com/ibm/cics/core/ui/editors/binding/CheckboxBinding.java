/*
 * Binds one check box to a property whose value is one of two given objects. Showing the model
 * checks the box when the value equals the true value. Reading the box back gives the true or
 * false value to the binding state, where the input accepter can reject it as an error on the
 * button. The button is named after the property for error messages and gets field help when the
 * descriptor has a single help context id.
 */
package com.ibm.cics.core.ui.editors.binding;

import com.ibm.cics.core.ui.editors.behaviour.CheckboxBehaviour;

import java.util.Collections;
import java.util.Set;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Binds a check box to a property with two values: checked for the true value, unchecked for any
 * other.
 */
public class CheckboxBinding extends Binding {


	private final CheckboxBehaviour checkboxBehaviour;
	private final IPropertyDescriptor descriptor;
	private final Object trueValue;
	private final Object falseValue;

	public CheckboxBinding(CheckboxBehaviour checkboxBehaviour, IPropertyDescriptor descriptor, Object trueValue, Object falseValue) {
		super(checkboxBehaviour, DescriptorBindingSupport.nameOf(descriptor));
		this.checkboxBehaviour = checkboxBehaviour;
		this.descriptor = descriptor;
		this.trueValue = trueValue;
		this.falseValue = falseValue;
		DescriptorBindingSupport.nameControls(descriptor, checkboxBehaviour.button);
		String helpContextId = DescriptorBindingSupport.helpContextIdOf(descriptor);
		if (helpContextId != null) {
			addFieldLevelHelpSupport(checkboxBehaviour.button, helpContextId);
		}
	}

	@Override
	public void alignBindingToModelImpl(IModelState modelState) throws AlignException {
		// A null or unmatched model value leaves the box unchecked; equals is called on the true
		// value, so it must not be null.
		boolean checked = trueValue.equals(modelState.get(descriptor.getId()));
		// The behaviour is called only when the shown state really differs.
		if (checked != checkboxBehaviour.button.getSelection()) {
			checkboxBehaviour.setSelection(checked);
		}
	}

	@Override
	public void alignModelToBinding(IBindingState bindingState) {
		// Unchecked always gives the false value, even when the model held some third value.
		bindingState.setValue(descriptor.getId(), checkboxBehaviour.button.getSelection() ? trueValue : falseValue, checkboxBehaviour.button);
	}

	@Override
	public Set<Control> getControlsForError(Set<?> ids) {
		if (descriptor != null && ids.contains(descriptor.getId())) {
			return toSet(checkboxBehaviour.button);
		}
		return Collections.emptySet();
	}

	@Override
	protected void setBehavioursEnabled(boolean enabled) {
		checkboxBehaviour.setEnabled(enabled);
	}
}
