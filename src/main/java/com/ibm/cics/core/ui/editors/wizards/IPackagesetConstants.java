/*
 * Constants for package-set wizard code: the file extension with and without a leading dot, a type
 * identifier, schema version 1 release 0, an XML namespace, and a help context ID.
 */
package com.ibm.cics.core.ui.editors.wizards;

public interface IPackagesetConstants {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public static final String PACKAGESET_EXTENSION = "packageset"; //$NON-NLS-1$
	/**
	 * Built from PACKAGESET_EXTENSION so the dotted form always matches it.
	 */
	public static final String PACKAGESET_DOT_EXTENSION = "."+PACKAGESET_EXTENSION; //$NON-NLS-1$
	public static final String PACKAGESET_TYPE = "cicsdefinitionpackageset"; //$NON-NLS-1$
	public static final int PACKAGESET_SCHEMA_VERSION = 1;
	public static final int PACKAGESET_SCHEMA_RELEASE = 0;
	public static final String NAMESPACE = "http://www.ibm.com/xmlns/prod/cics/bundle/PACKAGESET"; //$NON-NLS-1$

	static final String PLUGIN = "com.ibm.cics.core.ui.editors"; //$NON-NLS-1$


	/**
	 * Evaluates to the plug-in ID, a dot, then the fixed wizard suffix.
	 */
	public static final String PackagesetNewWizard_Overview_HELP_CTX_ID = PLUGIN +"."+"DB2PackagesetNewWizard";
}
