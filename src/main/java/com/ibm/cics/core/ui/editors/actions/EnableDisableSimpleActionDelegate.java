/*
 * Builds enablement test variables on top of the bundle resource delegate. It always adds
 * inApplication set to FALSE. It removes the INSTALLED_BY_BUNDLE entry when the first selected
 * element is an event binding, EP adapter or EP adapter set, so tests for those types do not see
 * that variable.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.actions.ActionToCommandHelper;
import com.ibm.cics.model.IEPAdapter;
import com.ibm.cics.model.IEPAdapterSet;
import com.ibm.cics.model.IEventBinding;

import java.util.Map;

/**
 * Extends BundleResourceSimpleActionDelegate to include the inApplication test variable.
 *
 */
public class EnableDisableSimpleActionDelegate extends BundleResourceSimpleActionDelegate  {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2016 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Boolean value. True is in an Application else false.
	 */
	protected final static String IN_APPLICATION = "inApplication"; //$NON-NLS-1$
	
	@Override
	protected Map<String, String> getEnablementTestVariables() {
		// The map returned by the superclass is modified in place, so it must be mutable.
		Map<String,String> enablementTestVariables = super.getEnablementTestVariables();
		enablementTestVariables.put(IN_APPLICATION, FALSE);
		
		// Only the first selected element decides whether INSTALLED_BY_BUNDLE is removed.
		Object selection = ActionToCommandHelper.getSelection().getFirstElement();
		if ((selection instanceof IEventBinding) ||
			(selection instanceof IEPAdapter) ||
			(selection instanceof IEPAdapterSet)) {
				enablementTestVariables.remove(INSTALLED_BY_BUNDLE);
		}
		return enablementTestVariables;
	}
	
}
