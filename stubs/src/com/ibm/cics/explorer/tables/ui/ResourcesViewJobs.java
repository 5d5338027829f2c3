/* Stand-in for com.ibm.cics.explorer.tables.ui.ResourcesViewJobs (product bundle com.ibm.cics.explorer.tables.ui): the background jobs of resources views and tables. */
package com.ibm.cics.explorer.tables.ui;

import com.ibm.cics.core.model.IResourcesModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class ResourcesViewJobs {

	private ResourcesViewJobs() {
	}

	/**
	 * Lets go of a resources model that is no longer shown: deactivates it (it drops the objects it
	 * read), away from the UI thread.
	 */
	public static class DisposeJob extends Job {

		private final IResourcesModel model;

		public DisposeJob(IResourcesModel model) {
			super("Disposing " + model.getType().getResourceTableName()); //$NON-NLS-1$
			this.model = model;
			setSystem(true);
		}

		@Override
		protected IStatus run(IProgressMonitor monitor) {
			model.deactivate();
			return Status.OK_STATUS;
		}
	}
}
