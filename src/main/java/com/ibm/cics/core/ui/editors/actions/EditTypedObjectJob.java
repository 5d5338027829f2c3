/*
 * Background job that asks a provider for an editor input and then opens the editor on the UI
 * thread. If the provider throws EditCICSObjectException, the job builds a MultiStatus and a
 * status bar message from the failure, returns that MultiStatus and opens no editor. Otherwise the
 * editor is opened inside Display.syncExec. The editorInput and status fields carry values from
 * the job thread into the runnable and back.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.core.ui.editors.TypedObjectExplorerEditorInput;
import com.ibm.cics.eclipse.common.ViewHelper;

import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PartInitException;

public class EditTypedObjectJob extends Job {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2021 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static final Logger logger = Logger.getLogger(EditTypedObjectJob.class.getPackage().getName());

	private TypedObjectExplorerEditorInput editorInput;

	/**
	 * Set inside the UI runnable. It can be read once syncExec returns because syncExec blocks
	 * until the runnable has finished.
	 */
	private IStatus status;

	private final ITypedObjectExplorerEditorInputProvider editorInputProvider;

	public EditTypedObjectJob(ITypedObjectExplorerEditorInputProvider editorInputProvider) {
		super(com.ibm.cics.core.ui.editors.Messages.getString("AbstractEditCICSObjectAction.0")); //$NON-NLS-1$
		this.editorInputProvider = editorInputProvider;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		// Cleared at the start of each run so that a previous run's result is never returned.
		status = null;
		try {
			editorInput = editorInputProvider.getEditorInput();
		} catch (EditCICSObjectException ex) {
			MultiStatus multiStatus = new MultiStatus(EditorsActivator.ID, 0,
					com.ibm.cics.core.ui.editors.Messages.getString("EditTypedObjectJob.openFailed"), null); //$NON-NLS-1$
			multiStatus.merge(ex.getStatus());

			//Create message that will be shown in deferred status bar.
			StringBuffer statusMessage = new StringBuffer(multiStatus.getMessage());
			if (ex.getStatus() != null) {
				if (ex.getStatus().getMessage() != null && !ex.getStatus().getMessage().equals("")) { //$NON-NLS-1$
					statusMessage.append(". "); //$NON-NLS-1$
					statusMessage.append(ex.getStatus().getMessage());
				}
				if (ex.getStatus().getChildren() != null) {
					for (IStatus childStatus : ex.getStatus().getChildren()) {
						if (childStatus.getMessage() != null && !childStatus.getMessage().equals("")) { //$NON-NLS-1$
							statusMessage.append(". "); //$NON-NLS-1$
							statusMessage.append(childStatus.getMessage());
						}
					}
				}
			}

			ViewHelper.setDeferredStatusErrorMessage(statusMessage.toString());
			return multiStatus;
		}

		// Opening the editor must happen on the UI thread, and syncExec waits for it so that
		// status is set before run returns.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				try {
					EditCICSObjectHelper.openEditor(editorInput);
					status = new Status(IStatus.OK, EditorsActivator.ID, ""); //$NON-NLS-1$
				} catch (PartInitException ex) {
					// A PartInitException is logged and returned as an ERROR status that carries
					// the exception message.
					Debug.error(logger, this.getClass().getName(), "run", ex); //$NON-NLS-1$
					status = new Status(IStatus.ERROR, EditorsActivator.ID, ex.getMessage(), ex);
				}
			}
		});
		return status;
	}

}
