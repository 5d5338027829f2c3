/* Stand-in for com.ibm.cics.appbinding.core.project.IApplicationBindingProject (product bundle
 * com.ibm.cics.appbinding.core): a CICS application binding project, which deploys an application (or
 * bundles) and can give bundle variables other values. Here: a workspace project with an
 * appbinding.properties file. */
package com.ibm.cics.appbinding.core.project;

import org.eclipse.core.resources.IProject;

public interface IApplicationBindingProject {

	IProject getProject();
}
