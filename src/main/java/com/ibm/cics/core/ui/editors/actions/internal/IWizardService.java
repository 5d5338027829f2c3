package com.ibm.cics.core.ui.editors.actions.internal;

import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.sm.comm.IContext;

/**
 * Provides an abstraction layer for opening wizards. 
 */
public interface IWizardService {

	/**
	 * Opens a wizard to create a new definition 
	 * 
	 * @param type the type to create
	 * @param context the context in which to create the definition
	 */
	void openWizard(ICICSType<?> type, IContext context);

	/**
	 * Opens a wizard with a seed definition
	 * 
	 * @param seed the definition to seed the wizard with
	 * @param context the context in which to create the definition 
	 */
	void openWizard(IDefinition seed, IContext context);

}
