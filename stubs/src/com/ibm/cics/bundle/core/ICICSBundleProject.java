/* Stand-in for com.ibm.cics.bundle.core.ICICSBundleProject (product bundle com.ibm.cics.bundle.core): a
 * workspace project seen as a CICS bundle project (one with the bundle nature); projects adapt to it. */
package com.ibm.cics.bundle.core;

import org.eclipse.core.resources.IProject;

public interface ICICSBundleProject {

	IProject getProject();
}
