/* Stand-in for com.ibm.cics.core.ui.properties.IContentProposalEnabledEditor (product bundle com.ibm.cics.core.ui): a cell editor that can offer content proposals while the user types. */
package com.ibm.cics.core.ui.properties;

public interface IContentProposalEnabledEditor {

	/**
	 * Offers the provider's proposals in the editor (Ctrl+Space, or typing "$").
	 */
	void setContentProposalProvider(ISwitchableContentProposalProvider provider);
}
