/*
 * Loads localized strings from the actions messages bundle into its public static fields when the
 * class initializes, filling each field from the key of the same name.
 */
package com.ibm.cics.core.ui.editors.actions;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.cics.core.ui.editors.actions.messages"; //$NON-NLS-1$
	public static String DiscardOperationUIDelegate_DisableDiscard;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
