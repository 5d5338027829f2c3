package com.ibm.cics.core.ui.editors;

/**
 * Interface which should be implemented by {@link ICICSTreeElement}s which
 * support marking themselves as having an error.
 * 
 * This allows elements to update their own error status so that viewers
 * can highlight elements appropriately (e.g. with decorations)
 */
public interface ICICSTreeElementErrorStatus {

	/**
	 * Method which may be used by viewers to retrieve the error status of an element
	 * @return true if the element has an error
	 */
	public boolean hasError();
	
	/**
	 * Method which may be used to flag that an element has
	 * (or may have) an error.
	 * @param hasError
	 *            true if the element has an error
	 */
	public void setError(boolean hasError);
	
}
