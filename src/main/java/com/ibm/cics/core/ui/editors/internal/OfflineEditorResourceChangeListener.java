/*
 * Closes open editors whose file input lies inside a workspace resource that is being removed,
 * closed or deleted. A POST_CHANGE event is walked as a resource delta, and each removed resource
 * found is handed to closeOfflineEditors. For PRE_CLOSE and PRE_DELETE, which carry no delta, the
 * event's own resource is used, but only if it is a container. closeOfflineEditors looks at the
 * active page of each workbench window. It keeps the editors whose id has this package prefix and
 * whose input is a file, then keeps those whose file lies under the resource. It schedules those
 * editors to be closed on the display thread.
 */
package com.ibm.cics.core.ui.editors.internal;

import com.ibm.cics.common.util.Debug;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class OfflineEditorResourceChangeListener implements IResourceChangeListener {
	final static String COPYRIGHT = "Licensed Materials - Property of IBM " +
			"5655-Y04 " +
			"(c) Copyright IBM Corp. 2012 " +
			"All Rights Reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static final Debug DEBUG = new Debug(OfflineEditorResourceChangeListener.class);

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		
		DEBUG.enter("resourceChanged");
		
		// Any other event type falls through the switch and does nothing.
		switch(event.getType())
		{
		case(IResourceChangeEvent.POST_CHANGE) :
			
			IResourceDelta delta = event.getDelta();
			if (delta != null) {	
				try {
					delta.accept(new IResourceDeltaVisitor() {
						
						public boolean visit(IResourceDelta delta) throws CoreException {
							
							// Added and changed deltas return true so the walk goes on into their
							// children.
							if (delta.getKind() == IResourceDelta.REMOVED) {
								
								IResource resource = delta.getResource();
								if (resource != null) {
									// Only the topmost removed resource needs handling, because
									// the containment check in filterEditors also matches every
									// file beneath it.
									closeOfflineEditors(resource);
								}
								// Don't continue to walk the tree below a removed resource
								return false;
							}
							else {	
								return true;
							}
						}
					});
				} catch (CoreException e) {
					// A failed walk is logged and not rethrown, so the workspace notification
					// carries on.
					DEBUG.error("resourceChanged", e);
				}
			}
			break;

		case(IResourceChangeEvent.PRE_CLOSE):	
		case(IResourceChangeEvent.PRE_DELETE):
			IResource resource = event.getResource();
			// Only a container can hold editor files, so a plain file resource is skipped here.
			if (resource != null && resource instanceof IContainer) {
				closeOfflineEditors((IContainer) resource);
			}
			break;			
		}
		
		DEBUG.exit("resourceChanged");

	}
	
	/**
	 * Close any editors currently open on resources contained by the supplied resource
	 */
	private static void closeOfflineEditors(IResource resource) {

		DEBUG.enter("closeOfflineEditors", resource);
		
		// Each window is checked on its own, so an editor on the same file in two windows is
		// closed in both.
		IWorkbench workbench = PlatformUI.getWorkbench();
		if (workbench != null) {

			for (IWorkbenchWindow window : workbench.getWorkbenchWindows()) {

				final IWorkbenchPage page = window.getActivePage();
				if (page != null) {

					// The id and input filter runs first, and containment is then tested only on
					// the editors that pass it.
					final IEditorReference[] projectOfflineEditors = filterEditors(filterOfflineEditors(page.getEditorReferences()), resource);

					if (projectOfflineEditors.length > 0) {

						// The close is posted with asyncExec, so it runs later on the UI thread
						// and not inside the resource change notification, which may arrive on
						// another thread.
						Display.getDefault().asyncExec(new Runnable() {

							public void run() {

								DEBUG.event("closeOfflineEditors", projectOfflineEditors);
								
								// The true argument is the save flag, so dirty editors are handled
								// as a save-on-close.
								page.closeEditors(projectOfflineEditors, true);
							}
						});
					}							
				}							
			}				
		}
		
		DEBUG.exit("closeOfflineEditors", resource);
	}
	
	private static IEditorReference[] filterEditors(IEditorReference[] editorReferences, IResource resource) {

		DEBUG.enter("filterEditors", editorReferences, resource);
		
		List<IEditorReference> filteredEditorReferences = new ArrayList<IEditorReference>();

		for (IEditorReference editorReference : editorReferences) {
			try {
				IEditorInput editorInput = editorReference.getEditorInput();
				// Inputs that are not file inputs cannot be inside a workspace resource, so they
				// are never matched.
				if(editorInput instanceof IFileEditorInput) {
					IFileEditorInput fileEditorInput = (IFileEditorInput)editorInput;
					// contains is true when the file is the resource itself or lies anywhere
					// beneath it. A removed project therefore matches every file in that project.
					if (resource.contains(fileEditorInput.getFile())) {
						filteredEditorReferences.add(editorReference);
					}
				}
				
			} catch (PartInitException e) {
				// An editor whose input cannot be restored is logged and left out, and the other
				// editors are still checked.
				DEBUG.error("filterEditors", e);
			}
		}


		
		DEBUG.exit("filterEditors", filteredEditorReferences);
		
		return filteredEditorReferences.toArray(new IEditorReference[0]);
	}


	/**
	 * Filter the supplied list to include only those editors which relate to offline definitions (that is
	 * the CICS SM family of editors)
	 */
	private static IEditorReference[] filterOfflineEditors(IEditorReference[] editorReferences) {

		DEBUG.enter("filterOfflineEditors", editorReferences);
		
		List<IEditorReference> filteredEditorReferences = new ArrayList<IEditorReference>();
		for (IEditorReference reference : editorReferences) {
			// getId needs no restored editor, but getEditorInput may have to restore it and can
			// throw.
			String id = reference.getId();

			IEditorInput input = null;
			try {
				input = reference.getEditorInput();
			}
			catch (PartInitException e) {
				// If the input cannot be obtained, it stays null and the reference is excluded
				// below.
				DEBUG.error("filterOfflineEditors", e);
			}
			
			// Check the id to see if this is an editor created by the CICS SM resource editors and the type of the input to verify that it is offline
			if (id.startsWith("com.ibm.cics.core.ui.editors") && input != null && input instanceof IFileEditorInput) {
				filteredEditorReferences.add(reference);
			}
		}	
		
		DEBUG.exit("filterOfflineEditors", filteredEditorReferences);
		
		return filteredEditorReferences.toArray(new IEditorReference[0]);
	}

}
