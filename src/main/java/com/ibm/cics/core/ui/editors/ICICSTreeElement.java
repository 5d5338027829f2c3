package com.ibm.cics.core.ui.editors;

import com.ibm.cics.model.ICICSObjectReference;

/**
 * Element which represents a CICS resource in a tree viewer
 */
public interface ICICSTreeElement {

	/**
	 * Get reference to the CICS object represented by the element
	 * @return reference to CICS object
	 */
	public ICICSObjectReference<?> getCICSObjectReference();
	
	/**
	 * Get label for the element
	 * @return label
	 */
	public String getLabel();
	
	/**
	 * Get parent element
	 * @return parent element
	 */
	public ICICSTreeElement getParent();
	
}
