/*
 * Mirrors one property in a table item's check mark. The model's value sets the mark, and the mark
 * writes back trueValue or falseValue, so only those two values reach the model from this binding.
 */
package com.ibm.cics.core.ui.editors.binding;

import com.ibm.cics.core.ui.editors.behaviour.TableItemBehaviour;

import java.util.Collections;
import java.util.Set;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Binds the check mark of a table item to a property with two values: checked for the true value,
 * unchecked for any other.
 */
public class TableItemBinding extends Binding {


	private final TableItemBehaviour tableItemBehaviour;
	private final IPropertyDescriptor descriptor;
	private final Object trueValue;
	private final Object falseValue;

	public TableItemBinding(TableItemBehaviour tableItemBehaviour, IPropertyDescriptor descriptor, Object trueValue, Object falseValue) {
		super(tableItemBehaviour, DescriptorBindingSupport.nameOf(descriptor));
		this.tableItemBehaviour = tableItemBehaviour;
		this.descriptor = descriptor;
		this.trueValue = trueValue;
		this.falseValue = falseValue;
	}

	@Override
	public void alignBindingToModelImpl(IModelState modelState) throws AlignException {
		// trueValue must not be null; a null model value, or any value other than trueValue,
		// leaves the item unchecked.
		tableItemBehaviour.setChecked(trueValue.equals(modelState.get(descriptor.getId())));
	}

	@Override
	public void alignModelToBinding(IBindingState bindingState) {
		// The parent table is named as the source, since an SWT table item is not itself a
		// Control.
		bindingState.setValue(descriptor.getId(), tableItemBehaviour.getChecked() ? trueValue : falseValue, tableItemBehaviour.tableItem.getParent());
	}

	@Override
	public Set<Control> getControlsForError(Set<?> ids) {
		if (descriptor != null && ids.contains(descriptor.getId())) {
			// For the same reason, errors on this property are shown on the whole table.
			return toSet(tableItemBehaviour.tableItem.getParent());
		}
		return Collections.emptySet();
	}

	@Override
	protected void setBehavioursEnabled(boolean enabled) {
		tableItemBehaviour.setEnabled(enabled);
	}
}
