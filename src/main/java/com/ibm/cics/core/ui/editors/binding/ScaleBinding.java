/*
 * Keeps a scale's position and one property in step in both directions. alignBindingToModelImpl
 * moves the scale to the index of the model's value. alignModelToBinding writes back the value at
 * the scale's position and names the scale as its source. The values array fixes this mapping
 * once, in the constructor.
 */
package com.ibm.cics.core.ui.editors.binding;

import com.ibm.cics.core.ui.editors.behaviour.ScaleBehaviour;

import java.util.Collections;
import java.util.Set;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Scale;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Binds a scale to a property: position i of the scale stands for the value at index i (the scale
 * runs from 0 to the last index). A value that is not among the values leaves the scale at 0.
 */
public class ScaleBinding extends Binding {


	private final ScaleBehaviour scaleBehaviour;
	private final IPropertyDescriptor descriptor;
	private final Object[] values;

	public ScaleBinding(ScaleBehaviour scaleBehaviour, IPropertyDescriptor descriptor, Object[] values) {
		super(scaleBehaviour, DescriptorBindingSupport.nameOf(descriptor));
		this.scaleBehaviour = scaleBehaviour;
		this.descriptor = descriptor;
		// The array is cloned so the index-to-value mapping cannot change if the caller later
		// alters its own array.
		this.values = values.clone();
		Scale scale = scaleBehaviour.scale;
		scale.setMinimum(0);
		// With three values the range is 0 to 2; the maximum never drops below 1, even for zero or
		// one value.
		scale.setMaximum(Math.max(1, values.length - 1));
		scale.setIncrement(1);
		scale.setPageIncrement(1);
		DescriptorBindingSupport.nameControls(descriptor, scale);
		String helpContextId = DescriptorBindingSupport.helpContextIdOf(descriptor);
		if (helpContextId != null) {
			addFieldLevelHelpSupport(scale, helpContextId);
		}
	}

	@Override
	public void alignBindingToModelImpl(IModelState modelState) throws AlignException {
		int index = Math.max(0, DescriptorBindingSupport.indexOf(values, modelState.get(descriptor.getId())));
		// Selecting only on a change leaves the scale untouched when the model is aligned again
		// with the same value.
		if (index != scaleBehaviour.scale.getSelection()) {
			scaleBehaviour.select(index);
		}
	}

	@Override
	public void alignModelToBinding(IBindingState bindingState) {
		int index = scaleBehaviour.scale.getSelection();
		// A position past the last value gives null. A scale with fewer than two values can reach
		// such a position because its maximum is at least 1.
		Object value = index >= 0 && index < values.length ? values[index] : null;
		bindingState.setValue(descriptor.getId(), value, scaleBehaviour.scale);
	}

	@Override
	public Set<Control> getControlsForError(Set<?> ids) {
		if (descriptor != null && ids.contains(descriptor.getId())) {
			return toSet(scaleBehaviour.scale);
		}
		return Collections.emptySet();
	}

	@Override
	protected void setBehavioursEnabled(boolean enabled) {
		scaleBehaviour.setEnabled(enabled);
	}
}
