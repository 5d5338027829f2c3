/* Stand-in for com.ibm.cics.application.core.ApplicationProjectService (product bundle
 * com.ibm.cics.application.core): the application projects of the workspace and the bundles they
 * name. An application project here is an open project with an application.properties file whose
 * key "bundles" lists the bundle project names, separated by commas. */
package com.ibm.cics.application.core;

import com.ibm.cics.application.core.project.IApplicationProject;
import com.ibm.cics.bundle.core.CICSBundleException;
import com.ibm.cics.bundle.core.CICSBundleProject;
import com.ibm.cics.bundle.core.ICICSBundleProject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class ApplicationProjectService {

	/** The file that makes a project an application project */
	public static final String APPLICATION_FILE = "application.properties"; //$NON-NLS-1$

	/** The key listing the bundle projects */
	public static final String BUNDLES = "bundles"; //$NON-NLS-1$

	private ApplicationProjectService() {
	}

	/** @return the application projects of the workspace */
	public static List<IApplicationProject> getApplications() {
		List<IApplicationProject> result = new ArrayList<IApplicationProject>();
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			IApplicationProject application = getApplication(project);
			if (application != null) {
				result.add(application);
			}
		}
		return result;
	}

	/** @return the project as an application project, or null if it is not one */
	public static IApplicationProject getApplication(final IProject project) {
		if (project == null || !project.isOpen() || !project.getFile(APPLICATION_FILE).exists()) {
			return null;
		}
		return new IApplicationProject() {
			public IProject getProject() {
				return project;
			}

			@Override
			public boolean equals(Object obj) {
				return obj instanceof IApplicationProject && project.equals(((IApplicationProject) obj).getProject());
			}

			@Override
			public int hashCode() {
				return project.hashCode();
			}
		};
	}

	/** @return the bundle projects the application names (those that exist in the workspace) */
	public static Set<ICICSBundleProject> getReferencedCICSBundleProjects(IApplicationProject application) throws CICSBundleException {
		Set<ICICSBundleProject> result = new LinkedHashSet<ICICSBundleProject>();
		if (application == null) {
			return result;
		}
		Properties properties = read(application.getProject().getFile(APPLICATION_FILE));
		return bundles(properties.getProperty(BUNDLES));
	}

	/** @return the existing bundle projects of a comma-separated list of project names */
	public static Set<ICICSBundleProject> bundles(String names) {
		Set<ICICSBundleProject> result = new LinkedHashSet<ICICSBundleProject>();
		if (names == null) {
			return result;
		}
		for (String name : names.split(",")) { //$NON-NLS-1$
			name = name.trim();
			if (name.length() > 0) {
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
				if (project.exists()) {
					result.add(new CICSBundleProject(project));
				}
			}
		}
		return result;
	}

	/** Reads a properties file of the workspace. */
	public static Properties read(IFile file) throws CICSBundleException {
		Properties properties = new Properties();
		try (InputStream in = file.getContents(true)) {
			properties.load(in);
		} catch (CoreException | IOException e) {
			throw new CICSBundleException("Cannot read " + file.getFullPath() + ": " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return properties;
	}
}
