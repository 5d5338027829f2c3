/* Stand-in for com.ibm.cics.bundle.Manifest (product bundle com.ibm.cics.bundle): the manifest of a CICS bundle (META-INF/cics.xml) with the resources it defines. */
package com.ibm.cics.bundle;

import java.util.List;

public interface Manifest {

	/**
	 * @return the define elements, in document order
	 */
	List<Define> getDefine();

	/**
	 * A resource the bundle defines: its name, its type (a URI such as
	 * http://www.ibm.com/xmlns/prod/cics/bundle/PROGRAM) and the path of its file in the bundle.
	 */
	interface Define {

		String getName();

		String getType();

		String getPath();
	}
}
