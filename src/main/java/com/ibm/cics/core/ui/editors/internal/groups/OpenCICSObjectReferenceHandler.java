/*
 * Command handler that opens an editor for the reference selected in a context menu. execute
 * stores the first selected element as the current reference and schedules an editing job with
 * this handler as its input provider. The job then calls getEditorInput, which resolves that
 * reference. A reference that resolves to nothing becomes a warning that names the reference and
 * its container. A resolution failure is logged and rethrown with its own status.
 */
package com.ibm.cics.core.ui.editors.internal.groups;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.CICSObjectReference;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.actions.ResolveReferenceExecutionDelegate;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.core.ui.editors.TypedObjectExplorerEditorInput;
import com.ibm.cics.core.ui.editors.actions.EditCICSObjectException;
import com.ibm.cics.core.ui.editors.actions.EditCICSObjectHelper;
import com.ibm.cics.core.ui.editors.actions.EditTypedObjectJob;
import com.ibm.cics.core.ui.editors.actions.ITypedObjectExplorerEditorInputProvider;
import com.ibm.cics.eclipse.common.ops.ExecutionFailedException;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectReference;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Handler to open the editor for a CICS resource reference.
 */
public class OpenCICSObjectReferenceHandler extends AbstractHandler implements ITypedObjectExplorerEditorInputProvider {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static final Debug DEBUG = new Debug(OpenCICSObjectReferenceHandler.class);

	/**
	 * Shared between execute and the scheduled job's later call to getEditorInput; each execute
	 * overwrites it.
	 */
	private CICSObjectReference<?> reference;

	public OpenCICSObjectReferenceHandler() {
	}
	
	public Object execute(ExecutionEvent event) throws ExecutionException {
		IStructuredSelection activeMenuSelection = (IStructuredSelection) HandlerUtil
				.getActiveMenuSelection(event);

		// The first selected element is cast to CICSObjectReference; only that element is opened.
		reference = (CICSObjectReference<?>) activeMenuSelection.getFirstElement();

		new EditTypedObjectJob(this).schedule();
		// Returns at once; the editor opens when the job runs.
		return null;

	}

	public TypedObjectExplorerEditorInput getEditorInput() throws EditCICSObjectException {
		return resolve(reference);
	}

	/**
	 * Generic helper so the delegate's type parameter matches the reference's type.
	 */
	private <T extends ICICSObject> TypedObjectExplorerEditorInput resolve(
			ICICSObjectReference<T> ref) throws EditCICSObjectException {
		
		ResolveReferenceExecutionDelegate<T> delegate = new ResolveReferenceExecutionDelegate<T>();

		try {
			delegate.execute(ref);
			ICICSObject object = delegate.getCICSObject();
			// A null object means nothing exists for the reference; this is reported as a WARNING
			// status, not an error.
			if (object == null) {
				String message = NLS.bind(Messages.OpenCICSObjectReferenceHandler_referencedDoesNotExist,
						ref.getDescription(), ref.getCICSContainer().getDescription());
				throw new EditCICSObjectException(new Status(IStatus.WARNING, EditorsActivator.ID, message));
			} else {
				return EditCICSObjectHelper.createEditorInput(object, true);
			}
		} catch (ExecutionFailedException ex) {
			// Execution failures are written to debug output and the plugin log, then rethrown so
			// callers see the failure's own status.
			DEBUG.warning("getEditorInput", "Error getting the editor input!", ex); //$NON-NLS-1$ //$NON-NLS-2$
			UIPlugin.logWarning(ex.getMessage());
			throw new EditCICSObjectException(ex.getStatus());
		}
	}
}
