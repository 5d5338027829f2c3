/* Stand-in for com.ibm.cics.sm.comm.bundle.FileBundleContext (product bundle com.ibm.cics.sm.comm): the
 * bundle context of one bundle part file (a definition file of a bundle project). */
package com.ibm.cics.sm.comm.bundle;

import org.eclipse.core.resources.IFile;

public class FileBundleContext extends BundleContext {

	private final IFile file;

	public FileBundleContext(IFile file) {
		this.file = file;
	}

	@Override
	public IFile getResource() {
		return file;
	}

	@Override
	public String toString() {
		return "FileBundleContext[" + file.getFullPath() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
