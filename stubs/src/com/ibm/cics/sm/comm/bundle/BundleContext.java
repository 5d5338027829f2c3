/* Stand-in for com.ibm.cics.sm.comm.bundle.BundleContext (product bundle com.ibm.cics.sm.comm):
 * the context of a CICS bundle project in the workspace. */
package com.ibm.cics.sm.comm.bundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class BundleContext {

	public static final String BUNDLE_NATURE = "com.ibm.cics.bundle.ui.bundlenature"; //$NON-NLS-1$

	public static boolean hasBundleNature(IResource resource) {
		IProject project = resource == null ? null : resource.getProject();
		try {
			return project != null && project.isOpen() && project.hasNature(BUNDLE_NATURE);
		} catch (CoreException e) {
			return false;
		}
	}
}
