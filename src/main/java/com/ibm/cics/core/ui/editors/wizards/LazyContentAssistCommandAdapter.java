package com.ibm.cics.core.ui.editors.wizards;

import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.fieldassist.ContentAssistCommandAdapter;

/**
 * Content assist for a control whose proposals arrive later, for example from a background fetch.
 * When the proposals change, {@link #updatePopupContents()} refreshes the proposal popup if it is
 * open.
 */
public class LazyContentAssistCommandAdapter extends ContentAssistCommandAdapter {


	/**
	 * @see ContentAssistCommandAdapter#ContentAssistCommandAdapter(Control, IControlContentAdapter,
	 *      IContentProposalProvider, String, char[], boolean)
	 */
	public LazyContentAssistCommandAdapter(Control control, IControlContentAdapter controlContentAdapter,
			IContentProposalProvider proposalProvider, String commandId, char[] autoActivationCharacters,
			boolean installDecoration) {
		super(control, controlContentAdapter, proposalProvider, commandId, autoActivationCharacters, installDecoration);
	}

	/**
	 * Asks the provider again for the proposals of an open proposal popup; does nothing when no
	 * popup is open or the control is gone.
	 */
	public void updatePopupContents() {
		// Refresh only a popup that is open on a live control; a disposed control cannot be
		// refreshed, and a closed popup has nothing to update.
		if (getControl() != null && !getControl().isDisposed() && isProposalPopupOpen()) {
			refresh();
		}
	}
}
