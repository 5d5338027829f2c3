package com.ibm.cics.core.ui.editors.binding;

import com.ibm.cics.core.ui.editors.behaviour.IUndoableControl;

import java.util.Collections;
import java.util.Set;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Shows the value of a property in a label, as the property's label provider writes it. The user
 * cannot change it, so it never gives a value back.
 */
public class LabelBinding extends Binding {


	private final Label label;
	private final IPropertyDescriptor descriptor;

	public LabelBinding(Label label, IPropertyDescriptor descriptor) {
		// No undoable controls, because the label takes no input.
		super(new IUndoableControl[0], DescriptorBindingSupport.nameOf(descriptor));
		this.label = label;
		this.descriptor = descriptor;
	}

	@Override
	public void alignBindingToModelImpl(IModelState modelState) throws AlignException {
		// A disposed label is skipped; setting its text would throw.
		if (label.isDisposed()) {
			return;
		}
		Object value = modelState.get(descriptor.getId());
		// The label provider's text is preferred; without one the model state's editable text is
		// shown.
		String text = descriptor.getLabelProvider() != null ? descriptor.getLabelProvider().getText(value) : modelState.getEditableValue(descriptor.getId());
		label.setText(text != null ? text : ""); //$NON-NLS-1$
		// Laid out again so the parent makes room for the new text.
		label.getParent().layout(new Control[] { label });
	}

	/**
	 * The label is not changed by the user, so the model keeps its value.
	 */
	@Override
	public void alignModelToBinding(IBindingState bindingState) {
	}

	@Override
	public Set<Control> getControlsForError(Set<?> ids) {
		if (descriptor != null && ids.contains(descriptor.getId())) {
			return toSet(label);
		}
		return Collections.emptySet();
	}

	/**
	 * A label always shows its value, whether the property can be changed or not.
	 */
	@Override
	protected void setBehavioursEnabled(boolean enabled) {
	}
}
