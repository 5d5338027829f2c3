/*
 * Holds the localized strings for the packageset search. The static initializer has NLS fill each
 * public static String field from the properties bundle named by BUNDLE_NAME, matching each key to
 * a field name.
 */
package com.ibm.cics.core.ui.editors.search.cloud.packageset;

import com.ibm.cics.core.ui.editors.search.cloud.ObjectsSearchMessages;

import org.eclipse.osgi.util.NLS;

public class PackagesetSearchMessages extends ObjectsSearchMessages {
	
	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5655-Y04 (c) Copyright Example Vendor  2015 All Rights Reserved. US Government "
			+ "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	/**
	 * This is the bundle's base name, and each field name must equal a key in that bundle, so
	 * renaming a field means renaming its key too.
	 */
	private static final String BUNDLE_NAME = "com.ibm.cics.core.ui.editors.search.cloud.packageset.messages"; //$NON-NLS-1$

	public static String PackagesetSearchQuery_application;
	public static String PackagesetSearchQuery_platform;
	public static String PackagesetSearchQuery_regiontype;
	public static String PackagesetSearchQuery_findPackageset;
	public static String InvalidPackagesetNumber;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, PackagesetSearchMessages.class);
	}
	
	/**
	 * The private constructor prevents instances, so the messages are reached only through the
	 * static fields.
	 */
	private PackagesetSearchMessages() {}
}
