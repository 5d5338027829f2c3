/* Stand-in for com.ibm.cics.core.ui.properties.ISwitchableContentProposalProvider (product bundle com.ibm.cics.core.ui): a content proposal provider whose proposals either complete the text before the cursor or replace the whole text. */
package com.ibm.cics.core.ui.properties;

import org.eclipse.jface.fieldassist.IContentProposalProvider;

public interface ISwitchableContentProposalProvider extends IContentProposalProvider {

	/**
	 * @param replace true when a proposal replaces the whole text, false when it completes the text
	 *            before the cursor
	 */
	void setReplace(boolean replace);
}
