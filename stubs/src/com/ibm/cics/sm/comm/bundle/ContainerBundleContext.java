/* Stand-in for com.ibm.cics.sm.comm.bundle.ContainerBundleContext (product bundle com.ibm.cics.sm.comm):
 * a bundle context rooted at a workspace container, where new bundle parts are written. */
package com.ibm.cics.sm.comm.bundle;

import org.eclipse.core.resources.IContainer;

public class ContainerBundleContext extends BundleContext {

	private final IContainer resource;

	public ContainerBundleContext(IContainer resource) {
		this.resource = resource;
	}

	@Override
	public IContainer getResource() {
		return resource;
	}

	@Override
	public String toString() {
		return "ContainerBundleContext[" + resource.getFullPath() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
