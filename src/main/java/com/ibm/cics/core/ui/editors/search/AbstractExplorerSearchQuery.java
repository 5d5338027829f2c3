package com.ibm.cics.core.ui.editors.search;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.ui.editors.EditorsActivator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.search.ui.ISearchQuery;

/**
 * A search of CICS objects that the search view runs. Each run empties the result, then
 * {@link #doSearch(IProgressMonitor)} adds the matches to it. Problems met on the way are kept with
 * {@link #addStatus(IStatus)} and returned together as the status of the run, so the search goes on
 * after a failed request.
 */
public abstract class AbstractExplorerSearchQuery implements ISearchQuery {

	private static final Debug DEBUG = new Debug(AbstractExplorerSearchQuery.class);

	/**
	 * Guarded by its own lock because addStatus can be called from threads other than the one
	 * running run.
	 */
	private final List<IStatus> statuses = new ArrayList<IStatus>();

	public IStatus run(IProgressMonitor monitor) throws OperationCanceledException {
		DEBUG.enter("run", this); //$NON-NLS-1$
		// Cleared at the start of each run so the status returned reports only this run's
		// problems.
		synchronized (statuses) {
			statuses.clear();
		}
		// The same result object serves every run, so the matches of an earlier run are removed
		// before searching again.
		getSearchResult().removeAll();
		doSearch(monitor);
		IStatus status = getStatus();
		DEBUG.exit("run", status); //$NON-NLS-1$
		return status;
	}

	/**
	 * Finds the matches and adds them to the search result.
	 *
	 * @param monitor
	 *            the progress monitor of the search job
	 * @throws OperationCanceledException
	 *             if the search is cancelled
	 */
	protected abstract void doSearch(IProgressMonitor monitor) throws OperationCanceledException;

	/**
	 * @return the result the matches are added to; the same one for every run
	 */
	public abstract AbstractExplorerSearchResult getSearchResult();

	/**
	 * Keeps a problem met during the search, to be reported when the run ends.
	 *
	 * @param status
	 *            the problem
	 */
	protected void addStatus(IStatus status) {
		synchronized (statuses) {
			statuses.add(status);
		}
	}

	/**
	 * @return OK when there was no problem, the problem when there was one, else all of them
	 */
	private IStatus getStatus() {
		synchronized (statuses) {
			if (statuses.isEmpty()) {
				return Status.OK_STATUS;
			}
			// A single problem is returned as it is, not wrapped.
			if (statuses.size() == 1) {
				return statuses.get(0);
			}
			// Several problems are wrapped in one MultiStatus named after the query's label; a
			// null label becomes the text "null".
			return new MultiStatus(EditorsActivator.ID, 0, statuses.toArray(new IStatus[statuses.size()]), String.valueOf(getLabel()), null);
		}
	}
}
