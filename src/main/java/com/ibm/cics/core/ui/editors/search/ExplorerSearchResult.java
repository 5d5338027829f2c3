package com.ibm.cics.core.ui.editors.search;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.search.ui.ISearchResult;
import org.eclipse.search.ui.SearchResultEvent;

/**
 * A search result that keeps its matches in a list. Adding matches sends a
 * {@link ResultsAddedEvent} with the new ones, and removing them all sends an
 * {@link AllResultsRemovedEvent}.
 */
public class ExplorerSearchResult extends AbstractExplorerSearchResult {

	private final List<Object> results = new ArrayList<Object>();

	public ExplorerSearchResult(AbstractExplorerSearchQuery query) {
		super(query);
	}

	/**
	 * Adds the matches and tells the listeners.
	 *
	 * @param objects
	 *            the new matches
	 */
	public void addResults(Object... objects) {
		// Only the list change is locked. The event is fired after the lock is let go, so
		// listeners never run while it is held.
		synchronized (results) {
			results.addAll(Arrays.asList(objects));
		}
		// The event holds the caller's array itself, not the list.
		fireChange(new ResultsAddedEvent(this, objects));
	}

	@Override
	public void removeAll() {
		synchronized (results) {
			results.clear();
		}
		fireChange(new AllResultsRemovedEvent(this));
	}

	@Override
	public List<Object> getResults() {
		synchronized (results) {
			// A copy taken under the lock, so callers can iterate it while the job goes on adding
			// matches.
			return new ArrayList<Object>(results);
		}
	}

	/**
	 * The label is the query's label with the number of matches.
	 */
	public String getLabel() {
		// Every match is counted; RulesSearchResult counts only some.
		return getFormattedLabel(getResults().size());
	}

	/**
	 * @param count
	 *            the number of matches
	 * @return the query's label followed by the number of matches
	 */
	protected String getFormattedLabel(int count) {
		String queryLabel = getQuery().getLabel();
		if (queryLabel == null) {
			// A null label is bound as empty text rather than as "null".
			queryLabel = ""; //$NON-NLS-1$
		}
		// Exactly one match uses the singular message. 0 and 2 or more use the plural with the
		// count, e.g. 0 gives the plural text with "0".
		if (count == 1) {
			return NLS.bind(ExplorerSearchMessages.ExplorerSearchResult_oneMatch, queryLabel);
		}
		return NLS.bind(ExplorerSearchMessages.ExplorerSearchResult_matches, queryLabel, Integer.valueOf(count));
	}

	/**
	 * Matches were added to the result.
	 */
	public static class ResultsAddedEvent extends SearchResultEvent {

		private static final long serialVersionUID = 1L;

		private final Object[] objects;

		public ResultsAddedEvent(ISearchResult searchResult, Object[] objects) {
			super(searchResult);
			this.objects = objects;
		}

		/**
		 * @return the matches that were added
		 */
		public Object[] getObjects() {
			return objects;
		}
	}

	/**
	 * Every match was removed from the result.
	 */
	public static class AllResultsRemovedEvent extends SearchResultEvent {

		private static final long serialVersionUID = 1L;

		public AllResultsRemovedEvent(ISearchResult searchResult) {
			super(searchResult);
		}
	}
}
