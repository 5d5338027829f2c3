/*
 * Holds localized strings for this package; the static block fills the public String fields from
 * the messages bundle by matching field names to keys.
 */
package com.ibm.cics.core.ui.editors.internal.groups;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	private static final String BUNDLE_NAME = "com.ibm.cics.core.ui.editors.internal.groups.messages"; //$NON-NLS-1$
	/**
	 * Bound with two arguments: the reference's description and its container's description.
	 */
	public static String OpenCICSObjectReferenceHandler_referencedDoesNotExist;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}

	
}
