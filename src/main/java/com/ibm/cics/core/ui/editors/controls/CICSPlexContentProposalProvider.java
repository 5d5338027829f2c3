/*
 * Offers CICSplex names from the CPSM repositories as field-assist proposals, loading the
 * repository list in the background on first use. While the WizardUtilities repositories field is
 * null, getProposals starts a single fetch thread and returns the shared fetching placeholder.
 * That thread calls getRepositories and then notifies the listeners so they can ask again. Once
 * repositories is non-null, calls filter the plexes by name prefix.
 */
package com.ibm.cics.core.ui.editors.controls;

import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.ui.editors.wizards.WizardUtilities;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSplex;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;

public class CICSPlexContentProposalProvider implements IContentProposalProvider {
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2013 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private WizardUtilities wizardUtilities;
	
	/**
	 * Set on the first getProposals call that finds no repositories and never reset, so later
	 * calls while repositories is still null start no second thread.
	 */
	Thread fetchingThread;
	
	List<Listener> listeners = new ArrayList<Listener>();
	
	public interface Listener {
		void dataAvailable();
	}

	private final ICPSM cpsm;
	
	public CICSPlexContentProposalProvider(ICPSM cpsm){
		this.cpsm = cpsm;
		this.wizardUtilities = new WizardUtilities();
	}
	
	public void addListener(Listener aListener){
		listeners.add(aListener);
	}
	
	public void removeListener(Listener aListener){
		listeners.remove(aListener);
	}

	public IContentProposal[] getProposals(final String contents, int position) {	
		if (wizardUtilities.repositories == null){
			
			//We need to fetch a list of repositories so begin a thread to get those
			if (fetchingThread == null){
				fetchingThread = new Thread(){
					public void run(){
						wizardUtilities.getRepositories(cpsm);
						// Listeners run on the fetch thread, not the caller's thread, after
						// getRepositories returns.
						for(Listener aListener : listeners){
							aListener.dataAvailable();							
						}
					}
				};
				fetchingThread.start();
			}
			// The placeholder is returned on each call until repositories become non-null.
			return new IContentProposal[] {FetchingContentProposal.getSingleton()};
			
		} else {
			
			List<ICICSObject> repositories = wizardUtilities.getRepositories(cpsm);	
			List<IContentProposal> result = new ArrayList<IContentProposal>(repositories.size());
			for (ICICSObject cicsObject : repositories) {
				// Each repository object is cast to ICICSplex; any other type throws
				// ClassCastException.
				final ICICSplex plex = (ICICSplex) cicsObject;
				// Matches against the whole contents, ignoring position, and is case-sensitive:
				// "PL" matches "PLEX1" but not "plex1".
				if (plex.getName().startsWith(contents)){
					IContentProposal proposal = new IContentProposal(){
						public String getContent() {
							return plex.getName();
						}
						public int getCursorPosition() {
							return 0;
						}
						public String getDescription() {
							return null;
						}
						public String getLabel() {
							return plex.getName();
						}
					};
					result.add(proposal);
				}
			}
			return result.toArray(new IContentProposal[0]);
		}
	}

	/**
	 * Delegates to WizardUtilities with this provider's CPSM.
	 */
	public boolean isRepository(String aRepositoryName) {
		return wizardUtilities.isRepository(aRepositoryName,cpsm);
	}

}
