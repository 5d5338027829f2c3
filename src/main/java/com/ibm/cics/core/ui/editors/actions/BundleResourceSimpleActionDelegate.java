package com.ibm.cics.core.ui.editors.actions;

import java.util.Map;

/**
 * An action delegate to handle actions on resources that are sometimes installed independently and sometimes installed via a bundle.
 *
 */
public class BundleResourceSimpleActionDelegate extends CICSObjectSimpleActionDelegate {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft 5655-Y04 (c) Copyright Examplesoft Ltd. 2016 All Rights Reserved. US Government Users Restricted Rights - " +  //$NON-NLS-1$
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

	/**
	 * Enablement test variable key and value; the value is the string "false", not a boolean.
	 */
	protected static final String INSTALLED_BY_BUNDLE = "installedByBundle";
	protected static final String FALSE = "false";

	@Override
	protected Map<String, String> getEnablementTestVariables() {
		// The parent's map is modified in place, so an action tested inside a bundle view stays
		// disabled.
		return notBundleInstalled(super.getEnablementTestVariables());
	}

	/**
	 * Modifies the passed in map to indicate that the resource is not installed by a bundle. 
	 * Allows the action to be enabled when the resource is selected not within a bundle.
	 * @param enablementTestVariables
	 * @return a modified enablementTest map indicating that the resource is not installed by a bundle
	 */
	public static Map<String, String> notBundleInstalled(Map<String, String> enablementTestVariables) {
		enablementTestVariables.put(INSTALLED_BY_BUNDLE, FALSE);
		return enablementTestVariables;
	}

}
