/*
 * Feeds a tree viewer from an AbstractExplorerSearchResult and keeps the tree in step while the
 * search runs. inputChanged moves one listener from the old result to the new one and seeds the
 * tree with the results already present. The listener forwards added-results and all-removed
 * events to the inherited elementsChanged and clear. getParent walks upward through the parent
 * links of AbstractObjectMatch nodes.
 */
package com.ibm.cics.core.ui.editors.search.cloud;

import com.ibm.cics.core.ui.editors.search.AbstractExplorerSearchResult;
import com.ibm.cics.core.ui.editors.search.ExplorerSearchResult;
import com.ibm.cics.core.ui.viewers.AbstractTreeContentProvider;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.search.ui.ISearchResultListener;
import org.eclipse.search.ui.SearchResultEvent;
import org.eclipse.swt.widgets.Display;

public class ObjectsSearchContentProvider extends AbstractTreeContentProvider {
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	@Override
	public Object getParent(Object element) {
		// Elements that are not match nodes report no parent, and root matches report their null
		// parent.
		if (element instanceof AbstractObjectMatch) {
			AbstractObjectMatch child = (AbstractObjectMatch)element;
			return child.parent;
		}
		return null;
	}
	
	/**
	 * Listener to react to changes in the underlying {@link AbstractExplorerSearchResult}.
	 */
	private ISearchResultListener listener = new ISearchResultListener() {
		
		public void searchResultChanged(SearchResultEvent e) {
			// Only results-added and all-results-removed events are handled; any other event type
			// is ignored.
			if (e instanceof ExplorerSearchResult.ResultsAddedEvent) {
				ExplorerSearchResult.ResultsAddedEvent event = (ExplorerSearchResult.ResultsAddedEvent)e;
				final Object[] objects = event.getObjects();
				// Search results can change off the UI thread, so the update is posted
				// asynchronously to the display. The objects are captured in a final local so the
				// runnable can read them.
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						elementsChanged(objects);
					}
				});
			} else if (e instanceof ExplorerSearchResult.AllResultsRemovedEvent) {
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						clear();
					}
				});
			}
		}
	};

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		super.inputChanged(viewer, oldInput, newInput);
		// Detaching from the old result first stops its later events from changing this viewer.
		if (oldInput instanceof AbstractExplorerSearchResult) {
			AbstractExplorerSearchResult searchResult = (AbstractExplorerSearchResult)oldInput;
			searchResult.removeListener(listener);
		}
		if (newInput instanceof AbstractExplorerSearchResult) {
			AbstractExplorerSearchResult searchResult = (AbstractExplorerSearchResult)newInput;
			searchResult.addListener(listener);
			// Initializing from getResults covers results that were gathered before the listener
			// was attached.
			initialize(searchResult.getResults());
		}
	}
}
