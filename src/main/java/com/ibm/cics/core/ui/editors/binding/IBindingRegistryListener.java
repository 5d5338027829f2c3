package com.ibm.cics.core.ui.editors.binding;

/**
 * Hears that the state of a registry's bindings changed (the user changed one of them).
 */
public interface IBindingRegistryListener {


	/**
	 * Says nothing of which binding changed.
	 */
	void stateChanged();
}
