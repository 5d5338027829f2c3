/* Stand-in for com.ibm.cics.appbinding.core.ApplicationBindingProjectService (product bundle
 * com.ibm.cics.appbinding.core): the application binding projects of the workspace: the open projects
 * with an appbinding.properties file (key "application": the application project name; key "bundles":
 * bundle project names, separated by commas). */
package com.ibm.cics.appbinding.core;

import com.ibm.cics.appbinding.core.project.IApplicationBindingProject;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

public class ApplicationBindingProjectService {

	/** The file that makes a project an application binding project */
	public static final String APPBINDING_FILE = "appbinding.properties"; //$NON-NLS-1$

	private ApplicationBindingProjectService() {
	}

	/** @return the application binding projects of the workspace */
	public static List<IApplicationBindingProject> getApplicationBindings() {
		List<IApplicationBindingProject> result = new ArrayList<IApplicationBindingProject>();
		for (final IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			if (project.isOpen() && project.getFile(APPBINDING_FILE).exists()) {
				result.add(new IApplicationBindingProject() {
					public IProject getProject() {
						return project;
					}

					@Override
					public boolean equals(Object obj) {
						return obj instanceof IApplicationBindingProject && project.equals(((IApplicationBindingProject) obj).getProject());
					}

					@Override
					public int hashCode() {
						return project.hashCode();
					}
				});
			}
		}
		return result;
	}
}
