/*
 * Holds the localized strings for the Node.js wizard pages. Eclipse NLS fills each public static
 * String field at class load, matching the field name to a key in the properties bundle named by
 * BUNDLE_NAME. Pages read the fields directly, so a renamed field needs its key renamed to match.
 */
package com.ibm.cics.core.ui.editors.wizards.nodejs;

import org.eclipse.osgi.util.NLS;

/**
 * Externalized strings for the NodeJS wizard package
 */
public class Messages extends NLS {

	static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems 5655-Y04 (c) Copyright Acme Systems 2018 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems."; //$NON-NLS-1$

	/**
	 * Base name of the properties bundle, resolved through this class's class loader when the
	 * static initializer runs.
	 */
	private static final String BUNDLE_NAME = "com.ibm.cics.core.ui.editors.wizards.nodejs.messages"; //$NON-NLS-1$

	/**
	 * Each field name must equal a key in the bundle exactly, because NLS assigns values by
	 * reflecting over field names.
	 */
	public static String NewNodeJsAppNamePage_description;
	public static String NewNodeJsAppNamePage_filenameLabel;
	public static String NewNodeJsAppNamePage_nameFieldLabel;

	public static String NewNodeJsAppPage_invalidCharsError;
	public static String NewNodeJsAppPage_tooLongError;

	public static String NewNodeJsAppProfilePage_localBrowseDialogDescription;
	public static String NewNodeJsAppProfilePage_browseButtonLabel;
	public static String NewNodeJsAppProfilePage_browseDialogTitle;
	public static String NewNodeJsAppProfilePage_browseFileSystem;
	public static String NewNodeJsAppProfilePage_browseWorkspace;
	public static String NewNodeJsAppProfilePage_pageDescription;
	public static String NewNodeJsAppProfilePage_profileAttributeName;
	public static String NewNodeJsAppProfilePage_profileCopiedText;
	public static String NewNodeJsAppProfilePage_selectFromLocalLabel;
	public static String NewNodeJsAppProfilePage_templateButtonLabelText;

	public static String NewNodeJsAppStartScriptPage_jsFile;
	public static String NewNodeJsAppStartScriptPage_pageDescription;

	public static String NewNodeJsAppWizard_pageTitle;
	public static String NewNodeJsAppWizard_windowTitle;
	public static String SameProjectBrowseSection_selectFromProjectButtonLabel;
	public static String ZfsFileBrowseSection_selectFromZfsButtonLabel;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor stops instantiation, so all use goes through the static fields.
	 */
	private Messages() {
	}
}
