/* Stand-in for the CICS bundle project of the product bundle com.ibm.cics.bundle.core: a project with
 * the bundle nature; two are equal when their projects are. Also the adapter factory that turns such a
 * project into it. */
package com.ibm.cics.bundle.core;

import com.ibm.cics.sm.comm.bundle.BundleContext;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdapterFactory;

public class CICSBundleProject implements ICICSBundleProject {

	private final IProject project;

	public CICSBundleProject(IProject project) {
		this.project = project;
	}

	public IProject getProject() {
		return project;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ICICSBundleProject && project.equals(((ICICSBundleProject) obj).getProject());
	}

	@Override
	public int hashCode() {
		return project.hashCode();
	}

	@Override
	public String toString() {
		return "CICSBundleProject[" + project.getName() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** Adapts a project with the bundle nature to an ICICSBundleProject. */
	public static class AdapterFactory implements IAdapterFactory {

		@SuppressWarnings("unchecked")
		public <T> T getAdapter(Object adaptableObject, Class<T> adapterType) {
			if (adapterType == ICICSBundleProject.class && adaptableObject instanceof IProject
					&& BundleContext.hasBundleNature((IProject) adaptableObject)) {
				return (T) new CICSBundleProject((IProject) adaptableObject);
			}
			return null;
		}

		public Class<?>[] getAdapterList() {
			return new Class<?>[] { ICICSBundleProject.class };
		}
	}
}
