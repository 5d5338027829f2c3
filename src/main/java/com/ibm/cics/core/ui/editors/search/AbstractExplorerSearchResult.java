package com.ibm.cics.core.ui.editors.search;

import java.util.List;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.search.ui.ISearchQuery;
import org.eclipse.search.ui.ISearchResult;
import org.eclipse.search.ui.ISearchResultListener;
import org.eclipse.search.ui.SearchResultEvent;

/**
 * The result of a search of CICS objects: the matches found so far, and the listeners (the search
 * view and its page) that are told of each change. Changes can come from the search job's thread.
 */
public abstract class AbstractExplorerSearchResult implements ISearchResult {

	private final ISearchQuery query;

	/**
	 * ListenerList holds each listener once and iterates over a snapshot, so listeners can be
	 * added or removed while a change is fired.
	 */
	private final ListenerList<ISearchResultListener> listeners = new ListenerList<ISearchResultListener>();

	protected AbstractExplorerSearchResult(ISearchQuery query) {
		this.query = query;
	}

	public void addListener(ISearchResultListener listener) {
		listeners.add(listener);
	}

	public void removeListener(ISearchResultListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Tells every listener of the change.
	 *
	 * @param event
	 *            the change
	 */
	protected void fireChange(SearchResultEvent event) {
		// Listeners are called on the caller's thread, which may be the search job's, not the UI
		// thread.
		for (ISearchResultListener listener : listeners) {
			listener.searchResultChanged(event);
		}
	}

	public ISearchQuery getQuery() {
		return query;
	}

	public String getTooltip() {
		return getLabel();
	}

	/**
	 * No image of its own.
	 */
	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	/**
	 * @return a copy of the matches found so far, in the order they were found
	 */
	public abstract List<Object> getResults();

	/**
	 * Removes every match, e.g. before the search runs again.
	 */
	public abstract void removeAll();
}
