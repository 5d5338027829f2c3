package com.ibm.cics.core.ui.editors;

/**
 * Listener to property value changes
 * 
 */
public interface IPropertyValueChangeListener {

	/**
	 * Action on attribute value change
	 * 
	 * @param input
	 *            the editor input whose value changed
	 * @param id
	 *            of the attribute changed
	 * @param oldValue
	 *            previous value
	 * @param newValue
	 *            new value
	 */
	public void attributeValueChanged(IExplorerEditorInput input, Object id, Object oldValue, Object newValue);
}
