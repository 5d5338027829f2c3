package com.ibm.cics.core.ui.editors.binding;

/**
 * Hears that the user changed a binding's controls.
 */
public interface IBindingChangeListener {


	/**
	 * Says nothing of what changed or in which control.
	 */
	void bindingChanged();
}
