package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.sm.comm.IContext;

/**
 * Told when the user picks another context (repository, region, resource group) for the new
 * definition.
 */
public interface IContextChangedListener {

	/**
	 * @param aContext
	 *            the new context, or null if the fields do not make a usable context
	 */
	void contextChanged(IContext aContext);
}
