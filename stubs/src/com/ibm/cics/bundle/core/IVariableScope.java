/* Stand-in for com.ibm.cics.bundle.core.IVariableScope (product bundle com.ibm.cics.bundle.core): where
 * values of bundle variables come from: the bundle project's own variables.properties, or that of an
 * application binding project that deploys the bundle. */
package com.ibm.cics.bundle.core;

public interface IVariableScope {

	/** Which kind of project gives the values; a binding's value wins over the bundle's. */
	enum Precedence {
		BUNDLE, BINDING
	}

	Precedence getPrecedence();

	/** @return the name of the project whose variables.properties gives the values */
	String getProject();
}
