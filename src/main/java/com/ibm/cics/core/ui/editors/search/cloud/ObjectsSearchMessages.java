package com.ibm.cics.core.ui.editors.search.cloud;

import org.eclipse.osgi.util.NLS;

/**
 * Message catalogue for the objects search
 */
public class ObjectsSearchMessages extends NLS {
	
	/**
	 * The static block fills each public static String field from the bundle named below, matching
	 * field names to keys.
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2012, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static final String BUNDLE_NAME = "com.ibm.cics.core.ui.editors.search.cloud.messages"; //$NON-NLS-1$

	/**
	 * Search toolbar
	 */
	public static String Expand_All, Collapse_All;
	
	static {
		// initialise the message resources
		NLS.initializeMessages(BUNDLE_NAME, ObjectsSearchMessages.class);
	}

	/**
	 * The constructor is protected, which leaves NLS-style subclassing possible while the class
	 * itself is not meant to be created.
	 */
	protected ObjectsSearchMessages() {
		// Class cannot be instantiated
	}

}
