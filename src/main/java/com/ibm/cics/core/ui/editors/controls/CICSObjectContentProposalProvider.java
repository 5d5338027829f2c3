/*
 * Supplies field-assist proposals built from a collection of CICS objects and keyed by each
 * proposal's content in sorted order. setProposals rebuilds the map and then notifies the
 * registered listeners. getProposals returns every proposal for empty contents or a cursor at
 * zero. Otherwise it returns those whose content starts with the text before the cursor, read off
 * as a sorted range. Before proposals are first set it returns an empty array.
 */
package com.ibm.cics.core.ui.editors.controls;

import com.ibm.cics.model.ICICSObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;

public class CICSObjectContentProposalProvider implements IContentProposalProvider {
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Null until the first setProposals call; each call replaces it with a new unmodifiable map
	 * rather than changing the old one.
	 */
	private SortedMap<String,IContentProposal> proposals;
	
	List<Listener> listeners = new ArrayList<Listener>();
	
	public CICSObjectContentProposalProvider(){
	}
	
	public CICSObjectContentProposalProvider(Collection<? extends ICICSObject> cicsObjects){
		setProposals(cicsObjects);
	}
	
	public synchronized void setProposals(Collection<? extends ICICSObject> cicsObjects) {
		TreeMap<String,IContentProposal> proposals = new TreeMap<String, IContentProposal>();
		for (ICICSObject cicsObject : cicsObjects) {
			IContentProposal proposal = new CICSObjectContentProposal(cicsObject);
			// Duplicate content keys collapse: a later object with the same content replaces the
			// earlier proposal.
			proposals.put(proposal.getContent(), proposal);
		}
		this.proposals = Collections.unmodifiableSortedMap(proposals);
		// Listeners run on the calling thread, after the new map is in place.
		for(Listener aListener : listeners){
			aListener.dataAvailable();
		}
	}
	
	public void addListener(Listener aListener){
		listeners.add(aListener);
	}
	
	public void removeListener(Listener aListener){
		listeners.remove(aListener);
	}
	
	public IContentProposal[] getProposals(String contents, int position) {
		Collection<IContentProposal> proposals;
		if (this.proposals == null){
			
			proposals = Collections.emptyList();
			
		} else if (contents.length() == 0 || position == 0) {
			proposals = this.proposals.values();
		} else {
			// Example: contents "ABC" at position 2 gives prefix "AB"; the range from "AB"
			// inclusive to "AC" exclusive yields "AB" and "ABX" but not "AC".
			String startKey = contents.substring(0, position);
			char lastChar = startKey.charAt(startKey.length() -1);
			// U+FFFF cannot be incremented without wrapping to zero, so this range is left open
			// above.
			if (Character.MAX_VALUE == lastChar) {
				proposals = this.proposals.tailMap(startKey).values();
			} else {
				// Exclusive upper bound: the prefix with its last character incremented
				String endKey = startKey.substring(0, startKey.length() -1) + (char) (lastChar + 1);
				proposals = this.proposals.subMap(startKey, endKey).values();
			}
		}
		return proposals.toArray(new IContentProposal[proposals.size()]);
	}

	/**
	 * Callback told each time setProposals installs a new set of proposals.
	 */
	public interface Listener {
		void dataAvailable();
	}

}
