/*
 * One shared placeholder proposal, shown while proposal data is still loading; it has a localized
 * label but no content or description.
 */
package com.ibm.cics.core.ui.editors.controls;

import org.eclipse.jface.fieldassist.IContentProposal;

public class FetchingContentProposal implements IContentProposal {
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Created eagerly and returned by every getSingleton call; the private constructor prevents
	 * any other instance.
	 */
	private static FetchingContentProposal singleton = new FetchingContentProposal();
	
	public static FetchingContentProposal getSingleton() {
		return singleton;
	}

	private FetchingContentProposal() {
	}

	public String getContent() {
		return null;
	}

	public int getCursorPosition() {
		return 0;
	}

	public String getDescription() {
		return null;
	}

	public String getLabel() {
		return Messages.getString("FetchingContentProposal.fetching"); //$NON-NLS-1$
	}
}
