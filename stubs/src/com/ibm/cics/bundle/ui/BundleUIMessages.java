/* Stand-in for com.ibm.cics.bundle.ui.BundleUIMessages (product bundle com.ibm.cics.bundle.ui). */
package com.ibm.cics.bundle.ui;

import org.eclipse.osgi.util.NLS;

public class BundleUIMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.cics.bundle.ui.messages"; //$NON-NLS-1$

	public static String CannotCompleteOperation;
	public static String ResourceDefinitionUnsupportedInMavenGradle;

	static {
		NLS.initializeMessages(BUNDLE_NAME, BundleUIMessages.class);
	}
}
