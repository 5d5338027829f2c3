package com.ibm.cics.core.ui.editors;

import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Callback interface for updating and refreshing MODEL objects
 * 
 */
public interface IUpdateProvider {

	/**
	 * Get whether this object can have its properties updated
	 * 
	 * @return true if updatable, otherwise false
	 */
	public boolean isUpdateable();

	/**
	 * Update the properties for this CICS object
	 * 
	 * @return a property source containing the property descriptors and values after the update is committed
	 * @throws UpdateException
	 *             if update failed
	 */
	public IPropertySource update() throws UpdateException;

	/**
	 * Refresh the properties for this CICS object
	 * 
	 * @return a property source containing the property descriptors and values after the refresh retrieves the values
	 * @throws UpdateException
	 *             if refresh failed
	 */
	public IPropertySource refresh() throws UpdateException;

	/**
	 * Get the name to use in the title of the editor
	 * 
	 * @return the name of the object
	 */
	public String getName();

	/**
	 * Get the tooltip to display in the title of the editor
	 * 
	 * @return tooltip text for the object
	 */
	public String getTooltip();

	/**
	 * Is this object same as the one supplied?
	 * 
	 * @param updateProvider
	 *            the object to check against
	 * @return true if these objects are the same, otherwise false
	 */
	public boolean matches(IUpdateProvider updateProvider);

	/**
	 * Get the help context ID to be used by typed object editors. This can be null if there is no default help context ID to be used.
	 * 
	 * @return the help context ID
	 */
	public String getTypeHelpContextId();
}
