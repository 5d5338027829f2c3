package com.ibm.cics.core.ui.editors.wizards;

import org.eclipse.core.resources.IResource;

/**
 * Decides which workspace resources a browse dialog offers and accepts.
 */
public interface IBrowsePathValidator {

	/**
	 * @param res
	 *            a workspace resource (may be null)
	 * @return true if the resource may be shown or selected
	 */
	boolean validate(IResource res);
}
