package com.ibm.cics.core.ui.editors.binding;

import com.ibm.cics.core.ui.editors.behaviour.CComboBehaviour;

import java.util.Collections;
import java.util.Set;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Binds a drop-down to a property: the item at index i stands for the model value at index i. A
 * drop-down that has no items yet gets one per model value, written by the property's label
 * provider. A value that is not among the model values selects nothing.
 */
public class CComboBinding extends Binding {


	private final CComboBehaviour comboBehaviour;
	private final IPropertyDescriptor descriptor;
	private final Object[] modelValues;

	public CComboBinding(CComboBehaviour comboBehaviour, IPropertyDescriptor descriptor, Object[] modelValues) {
		super(comboBehaviour, DescriptorBindingSupport.nameOf(descriptor));
		this.comboBehaviour = comboBehaviour;
		this.descriptor = descriptor;
		// Copied, so later changes to the caller's array cannot shift which item stands for which
		// value.
		this.modelValues = modelValues.clone();
		CCombo combo = comboBehaviour.cCombo;
		// Items already present are kept as they are and must line up one for one with the model
		// values.
		if (combo.getItemCount() == 0) {
			for (Object value : modelValues) {
				String text = descriptor != null && descriptor.getLabelProvider() != null ? descriptor.getLabelProvider().getText(value) : String.valueOf(value);
				// A null text becomes an empty item, so item indices still match value indices.
				combo.add(text != null ? text : ""); //$NON-NLS-1$
			}
		}
		DescriptorBindingSupport.nameControls(descriptor, combo);
		String helpContextId = DescriptorBindingSupport.helpContextIdOf(descriptor);
		if (helpContextId != null) {
			addFieldLevelHelpSupport(combo, helpContextId);
		}
	}

	@Override
	public void alignBindingToModelImpl(IModelState modelState) throws AlignException {
		// -1 for a null value or one not among the model values.
		int index = DescriptorBindingSupport.indexOf(modelValues, modelState.get(descriptor.getId()));
		// Left alone when the selection already matches.
		if (index != comboBehaviour.cCombo.getSelectionIndex()) {
			if (index < 0) {
				// Cleared first so no earlier item stays selected when the value is unknown.
				comboBehaviour.cCombo.deselectAll();
			}
			comboBehaviour.select(index);
		}
	}

	@Override
	public void alignModelToBinding(IBindingState bindingState) {
		int index = comboBehaviour.cCombo.getSelectionIndex();
		// No selection, or an item beyond the model values, gives null.
		Object value = index >= 0 && index < modelValues.length ? modelValues[index] : null;
		// The combo is passed so that an error is shown on it.
		bindingState.setValue(descriptor.getId(), value, comboBehaviour.cCombo);
	}

	@Override
	public Set<Control> getControlsForError(Set<?> ids) {
		if (descriptor != null && ids.contains(descriptor.getId())) {
			return toSet(comboBehaviour.cCombo);
		}
		return Collections.emptySet();
	}

	@Override
	protected void setBehavioursEnabled(boolean enabled) {
		comboBehaviour.setEnabled(enabled);
	}
}
