package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.ui.actions.ResolveReferenceExecutionDelegate;
import com.ibm.cics.core.ui.editors.actions.EditCICSObjectException;
import com.ibm.cics.core.ui.editors.actions.EditCICSObjectHelper;
import com.ibm.cics.core.ui.editors.actions.EditTypedObjectJob;
import com.ibm.cics.core.ui.editors.actions.ITypedObjectExplorerEditorInputProvider;
import com.ibm.cics.eclipse.common.ops.ExecutionFailedException;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectReference;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.progress.IWorkbenchSiteProgressService;

/**
 * Opens the editor of the object a reference names: the reference is resolved in the background
 * (a reference that names no object now is reported as a warning) and the object's editor is opened.
 */
public class OpenCICSObjectReference {


	private OpenCICSObjectReference() {
	}

	/**
	 * @param site the site of the part the reference was opened from; the work is shown as its
	 *            progress (null for none)
	 */
	public static void open(IWorkbenchPartSite site, final ICICSObjectReference<?> reference) {
		// Resolving happens when the job asks the provider for its input, not in this method.
		EditTypedObjectJob job = new EditTypedObjectJob(new ITypedObjectExplorerEditorInputProvider() {
			@Override
			public TypedObjectExplorerEditorInput getEditorInput() throws EditCICSObjectException {
				return resolve(reference);
			}
		});
		// With the site's progress service, the job shows as progress of that part, with no delay.
		// Otherwise it is scheduled as a plain job.
		IWorkbenchSiteProgressService progressService = site != null ? site.getService(IWorkbenchSiteProgressService.class) : null;
		if (progressService != null) {
			progressService.schedule(job, 0, true);
		} else {
			job.schedule();
		}
	}

	private static <T extends ICICSObject> TypedObjectExplorerEditorInput resolve(ICICSObjectReference<T> reference) throws EditCICSObjectException {
		ResolveReferenceExecutionDelegate<T> delegate = new ResolveReferenceExecutionDelegate<T>();
		try {
			delegate.execute(reference);
		} catch (ExecutionFailedException e) {
			// A failure to resolve keeps the status of that failure.
			throw new EditCICSObjectException(e.getStatus());
		}
		ICICSObject object = delegate.getCICSObject();
		// A reference that names no object now is reported as a warning naming the reference and
		// its container, not as an error.
		if (object == null) {
			String message = NLS.bind(com.ibm.cics.core.ui.editors.internal.groups.Messages.OpenCICSObjectReferenceHandler_referencedDoesNotExist,
					reference.getDescription(), reference.getCICSContainer().getDescription());
			throw new EditCICSObjectException(new Status(IStatus.WARNING, EditorsActivator.ID, message));
		}
		return EditCICSObjectHelper.createEditorInput(object, true);
	}
}
