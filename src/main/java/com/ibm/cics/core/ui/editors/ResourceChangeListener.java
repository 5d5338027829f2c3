package com.ibm.cics.core.ui.editors;

import com.ibm.cics.common.util.Debug;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Tells the atom configuration editor about each file that leaves the workspace: files removed or
 * moved away, also with their project (in the changes after an operation), and the files of a
 * project about to be closed. The editor closes when its own file is among them.
 */
public class ResourceChangeListener implements IResourceChangeListener {


	private static final Debug DEBUG = new Debug(ResourceChangeListener.class);

	private final AtomConfigurationEditor editor;

	public ResourceChangeListener(AtomConfigurationEditor editor) {
		this.editor = editor;
	}

	@Override
	public void resourceChanged(IResourceChangeEvent event) {
		switch (event.getType()) {
		case IResourceChangeEvent.PRE_CLOSE:
			// Before a close the project's files still exist and can be listed. Afterwards they
			// cannot.
			if (event.getResource() instanceof IProject) {
				projectRemoved((IProject) event.getResource());
			}
			break;
		case IResourceChangeEvent.POST_CHANGE:
			if (event.getDelta() != null) {
				try {
					event.getDelta().accept(new IResourceDeltaVisitor() {
						public boolean visit(IResourceDelta delta) {
							// Moves away are reported as REMOVED too. Because every delta is
							// visited, the files under a removed folder or project are each
							// reported.
							if (delta.getKind() == IResourceDelta.REMOVED && delta.getResource().getType() == IResource.FILE) {
								fileRemoved(delta.getFullPath());
							}
							return true;
						}
					});
				} catch (CoreException e) {
					// A failure is only logged, and the event is otherwise dropped.
					DEBUG.error("resourceChanged", "The workspace changes could not be read", e); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			break;
		default:
			// the files of a deleted project are reported by the changes that follow; builds remove
			// no files
			break;
		}
	}

	private void projectRemoved(IProject project) {
		// A closed or missing project has no members to list.
		if (!project.isAccessible()) {
			return;
		}
		try {
			project.accept(new IResourceProxyVisitor() {
				public boolean visit(IResourceProxy proxy) {
					if (proxy.getType() == IResource.FILE) {
						fileRemoved(proxy.requestFullPath());
					}
					return true;
				}
			}, IResource.NONE);
		} catch (CoreException e) {
			DEBUG.error("projectRemoved", "The files of the project could not be listed", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private void fileRemoved(IPath path) {
		editor.partRemoved(path);
	}
}
