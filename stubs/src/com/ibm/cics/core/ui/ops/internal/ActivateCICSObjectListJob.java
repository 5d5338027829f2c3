/* Stand-in for com.ibm.cics.core.ui.ops.internal.ActivateCICSObjectListJob (product bundle com.ibm.cics.core.ui): a background job that fetches the objects of an object set. */
package com.ibm.cics.core.ui.ops.internal;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

import com.ibm.cics.model.CICSActionException;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectSet;

/**
 * When the job is done its result is OK and {@link #getCICSObjects()} gives the objects; when they
 * could not be fetched the result is an error saying why, and there are none.
 */
public class ActivateCICSObjectListJob extends Job {

	private static final String PLUGIN_ID = "com.ibm.cics.core.ui"; //$NON-NLS-1$

	private final ICICSObjectSet<?> objectSet;
	private volatile List<? extends ICICSObject> objects = Collections.emptyList();

	public ActivateCICSObjectListJob(ICICSObjectSet<?> objectSet) {
		super("Fetch objects"); //$NON-NLS-1$
		this.objectSet = objectSet;
		setSystem(true);
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		try {
			objects = objectSet.get();
			return Status.OK_STATUS;
		} catch (CICSActionException e) {
			objects = Collections.emptyList();
			return new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage() != null ? e.getMessage() : e.toString(), e);
		} catch (RuntimeException e) {
			objects = Collections.emptyList();
			return new Status(IStatus.ERROR, PLUGIN_ID, String.valueOf(e.getMessage()), e);
		}
	}

	/**
	 * @return the objects fetched (none before the job is done, or when it failed)
	 */
	public List<? extends ICICSObject> getCICSObjects() {
		return objects;
	}
}
