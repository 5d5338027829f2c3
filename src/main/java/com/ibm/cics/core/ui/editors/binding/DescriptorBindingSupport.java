package com.ibm.cics.core.ui.editors.binding;

import java.util.Arrays;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * What the bindings of one described property share: the binding's name, the property id and the
 * help and error name of its controls. The descriptor is null when the editor input does not have the
 * property; such a binding is never aligned (the registry keeps it disabled).
 */
final class DescriptorBindingSupport {


	private DescriptorBindingSupport() {
	}

	static String nameOf(IPropertyDescriptor descriptor) {
		// Empty when there is no descriptor.
		return descriptor != null ? descriptor.getDisplayName() : ""; //$NON-NLS-1$
	}

	static Object idOf(IPropertyDescriptor descriptor) {
		return descriptor != null ? descriptor.getId() : null;
	}

	/**
	 * Names the controls (for error messages) after the property.
	 */
	static void nameControls(IPropertyDescriptor descriptor, Control... controls) {
		if (descriptor == null) {
			return;
		}
		for (Control control : controls) {
			if (control != null && !control.isDisposed()) {
				// Overwrites any name already set. BindingState only sets a name when none is
				// present, so the descriptor's name wins.
				control.setData("ERROR_NAME", descriptor.getDisplayName()); //$NON-NLS-1$
			}
		}
	}

	static String helpContextIdOf(IPropertyDescriptor descriptor) {
		// Only a single string is used; any other form of help ids gives no help.
		if (descriptor != null && descriptor.getHelpContextIds() instanceof String) {
			return (String) descriptor.getHelpContextIds();
		}
		return null;
	}

	/**
	 * @return the index of the value among the values (by equals), or -1
	 */
	static int indexOf(Object[] values, Object value) {
		// Null always gives -1, even when the values hold a null. With duplicates the first match
		// wins: "B" among {"A","B","B"} gives 1.
		return value == null ? -1 : Arrays.asList(values).indexOf(value);
	}
}
