package com.ibm.cics.core.ui.editors.binding;

/**
 * Hears that the user changed a binding's controls.
 */
public interface IBindingChangeListener {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

	void bindingChanged();
}
