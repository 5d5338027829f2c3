/* Stand-in for com.ibm.cics.application.core.project.IApplicationProject (product bundle
 * com.ibm.cics.application.core): a CICS application project, which names the bundle projects the
 * application is made of. Here: a workspace project with an application.properties file. */
package com.ibm.cics.application.core.project;

import org.eclipse.core.resources.IProject;

public interface IApplicationProject {

	IProject getProject();
}
