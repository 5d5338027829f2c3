/* Stand-in for com.ibm.cics.appbinding.core.internal.ApplicationBindingBuilder (product bundle
 * com.ibm.cics.appbinding.core): what an application binding project deploys, read from its
 * appbinding.properties (see ApplicationBindingProjectService). */
package com.ibm.cics.appbinding.core.internal;

import com.ibm.cics.appbinding.core.ApplicationBindingProjectService;
import com.ibm.cics.appbinding.core.project.IApplicationBindingProject;
import com.ibm.cics.application.core.ApplicationProjectService;
import com.ibm.cics.application.core.project.IApplicationProject;
import com.ibm.cics.bundle.core.CICSBundleException;
import com.ibm.cics.bundle.core.ICICSBundleProject;

import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.ResourcesPlugin;

public class ApplicationBindingBuilder {

	public static final String APPLICATION = "application"; //$NON-NLS-1$

	private ApplicationBindingBuilder() {
	}

	/** @return the bundle projects the binding names directly */
	public static Set<ICICSBundleProject> getReferencedCICSBundleProjects(IApplicationBindingProject binding) throws CICSBundleException {
		return ApplicationProjectService.bundles(read(binding).getProperty(ApplicationProjectService.BUNDLES));
	}

	/** @return the application project the binding deploys, or null */
	public static IApplicationProject getReferencedApplicationProject(IApplicationBindingProject binding) throws CICSBundleException {
		String name = read(binding).getProperty(APPLICATION);
		if (name == null || name.trim().length() == 0) {
			return null;
		}
		return ApplicationProjectService.getApplication(ResourcesPlugin.getWorkspace().getRoot().getProject(name.trim()));
	}

	private static Properties read(IApplicationBindingProject binding) throws CICSBundleException {
		return ApplicationProjectService.read(binding.getProject().getFile(ApplicationBindingProjectService.APPBINDING_FILE));
	}
}
