/*
 * Holds the two label templates ExplorerSearchResult formats: the one-match text is bound with the
 * query label, the other with the label and the count.
 */
package com.ibm.cics.core.ui.editors.search;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the search results.
 */
public class ExplorerSearchMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.cics.core.ui.editors.search.messages"; //$NON-NLS-1$

	public static String ExplorerSearchResult_oneMatch;
	public static String ExplorerSearchResult_matches;

	static {
		NLS.initializeMessages(BUNDLE_NAME, ExplorerSearchMessages.class);
	}

	private ExplorerSearchMessages() {
	}
}
