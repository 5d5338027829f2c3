package com.ibm.cics.core.ui.editors;

import java.util.Collection;

import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * TypedObject Explorer Interface
 * 
 */
public interface IExplorerEditorInput extends IEditorInput {

	/**
	 * Is this property available
	 * 
	 * @param id
	 *            - property id
	 * @return true iff the property contains a valid value
	 */
	public boolean isAvailable(Object id);

	/**
	 * Get property value
	 * 
	 * @param id
	 *            - property id
	 * @return the property value
	 */
	public Object getPropertyValue(Object id);

	/**
	 * Set property value
	 * 
	 * @param id
	 *            the property ID
	 * @param object
	 *            the property value
	 */
	public void setPropertyValue(Object id, Object object);

	/**
	 * Is this property mutable
	 * 
	 * @param id
	 *            property id
	 * @return true iff the property can be modified
	 */
	public boolean isMutable(Object id);

	/**
	 * Update the CICS object with the current editor values
	 * 
	 * @throws UpdateException
	 *             if the update is not successful
	 */
	public void update() throws UpdateException;

	/**
	 * Refresh the CICS object values into this editor
	 * 
	 * @throws UpdateException
	 *             if the update is not successful
	 */
	public void refresh() throws UpdateException;

	/**
	 * Is this property the same as the value read from CICS?
	 * 
	 * @param id
	 *            property id
	 * @return boolean true iff the property can be mutated or it has the same value as when the editor was opened
	 */
	public boolean isOriginalValue(Object id);

	/**
	 * Get collection of property descriptors
	 * 
	 * @return collection of {@link IPropertyDescriptor}
	 */
	public Collection<IPropertyDescriptor> getPropertyDescriptors();

	/**
	 * Get property descriptor for a given property
	 * 
	 * @param id
	 *            property id
	 * @return the property descriptor
	 */
	public IPropertyDescriptor getPropertyDescriptor(Object id);

	/**
	 * Get help context ID for the type of this editor
	 * 
	 * @return the help context ID
	 */
	public String getTypeHelpContextId();

	/**
	 * Add {@link IPropertyValueChangeListener}
	 * 
	 * @param listener
	 *            the listener to add
	 */
	public void addPropertyValueChangeListener(IPropertyValueChangeListener listener);

	/**
	 * Remove {@link IPropertyValueChangeListener}
	 * 
	 * @param listener
	 *            the listener to remove
	 */
	public void removePropertyValueChangeListener(IPropertyValueChangeListener listener);

	/**
	 * Get the {@link IInputAccepter} for this editor
	 * 
	 * @return the {@link IInputAccepter}
	 */
	public IInputAccepter getInputAccepter();

	/**
	 * Is this input the same as the input supplied?
	 * 
	 * @param input
	 *            the {@link IExplorerEditorInput} to compare against
	 * @return true iff <code>input</code> represents the same editor 
	 */
	public boolean matches(IExplorerEditorInput input);
}
