package com.ibm.cics.core.ui.editors.binding;

/**
 * The values of a binding's properties, as the model holds them, for the binding to show.
 */
public interface IModelState {


	/**
	 * @return the value of the property, or null
	 */
	Object get(Object id);

	/**
	 * Sets (or replaces) the value of the property in this state.
	 */
	void addChange(Object id, Object value);

	/**
	 * @return the text to show for the value of the property (empty for no value)
	 */
	String getEditableValue(Object id);
}
