/* Stand-in for com.ibm.cics.bundle.core.BundleHelper (product bundle com.ibm.cics.bundle.core):
 * Maven/Gradle project detection and the bundle-parts folder of such projects. */
package com.ibm.cics.bundle.core;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class BundleHelper {

	public static final String MAVEN_NATURE = "org.eclipse.m2e.core.maven2Nature"; //$NON-NLS-1$
	public static final String GRADLE_NATURE = "org.eclipse.buildship.core.gradleprojectnature"; //$NON-NLS-1$
	public static final String BUNDLE_PARTS_DIRECTORY = "src/main/bundleParts"; //$NON-NLS-1$

	public static boolean hasMavenOrGradleNature(IProject project) {
		try {
			return project != null && project.isOpen()
					&& (project.hasNature(MAVEN_NATURE) || project.hasNature(GRADLE_NATURE));
		} catch (CoreException e) {
			return false;
		}
	}

	public static void createBundlePartsDirectory(Object selected) {
		IProject project = ((IResource) selected).getProject();
		IFolder folder = project.getFolder(BUNDLE_PARTS_DIRECTORY);
		try {
			create(folder);
		} catch (CoreException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void create(IFolder folder) throws CoreException {
		if (!folder.exists()) {
			if (folder.getParent() instanceof IFolder) {
				create((IFolder) folder.getParent());
			}
			folder.create(true, true, null);
		}
	}
}
