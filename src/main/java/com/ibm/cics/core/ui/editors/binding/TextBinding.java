/*
 * Keeps a text field and one property in step through the model's editable text form. The model's
 * text is shown in the field. Whatever is in the field is handed back as editable text with the
 * field named as its source, and the binding state turns it into the value.
 */
package com.ibm.cics.core.ui.editors.binding;

import com.ibm.cics.core.ui.editors.behaviour.TextBehaviour;

import java.util.Collections;
import java.util.Set;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Binds a text field to a property: the field shows the text of the value, and what the user types
 * is turned into the value by the editor input's accepter.
 */
public class TextBinding extends Binding {


	private final TextBehaviour textBehaviour;
	private final IPropertyDescriptor descriptor;

	public TextBinding(TextBehaviour textBehaviour, IPropertyDescriptor descriptor) {
		super(textBehaviour, DescriptorBindingSupport.nameOf(descriptor));
		this.textBehaviour = textBehaviour;
		this.descriptor = descriptor;
		DescriptorBindingSupport.nameControls(descriptor, textBehaviour.textField);
		String helpContextId = DescriptorBindingSupport.helpContextIdOf(descriptor);
		if (helpContextId != null) {
			addFieldLevelHelpSupport(textBehaviour.textField, helpContextId);
		}
	}

	@Override
	public void alignBindingToModelImpl(IModelState modelState) throws AlignException {
		String text = modelState.getEditableValue(descriptor.getId());
		// Setting only on a difference keeps an unchanged model from rewriting what is already in
		// the field.
		if (!text.equals(textBehaviour.textField.getText())) {
			textBehaviour.setText(text);
		}
	}

	@Override
	public void alignModelToBinding(IBindingState bindingState) {
		bindingState.setEditableValue(descriptor.getId(), textBehaviour.textField.getText(), textBehaviour.textField);
	}

	@Override
	public Set<Control> getControlsForError(Set<?> ids) {
		if (descriptor != null && ids.contains(descriptor.getId())) {
			// Errors on this property are shown on the text field alone.
			return toSet(textBehaviour.textField);
		}
		return Collections.emptySet();
	}

	@Override
	protected void setBehavioursEnabled(boolean enabled) {
		textBehaviour.setEnabled(enabled);
	}
}
