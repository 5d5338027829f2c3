/* Stand-in for the CICS bundle project nature of the product bundle com.ibm.cics.bundle.ui: it marks a
 * project as a CICS bundle project and configures nothing else. */
package com.ibm.cics.bundle.ui;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

public class BundleProjectNature implements IProjectNature {

	private IProject project;

	public void configure() {
	}

	public void deconfigure() {
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
}
