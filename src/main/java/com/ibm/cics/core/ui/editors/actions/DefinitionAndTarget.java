/*
 * Pairs a resource definition with the scoped context it is to be installed into; both are fixed
 * at construction and stored as given, including null.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.model.IDefinition;
import com.ibm.cics.sm.comm.IScopedContext;

public class DefinitionAndTarget {

	private IDefinition definition;
	private IScopedContext installTarget;

	public DefinitionAndTarget(IDefinition definition,IScopedContext installTarget) {
		this.definition=definition;
		this.installTarget=installTarget;
	}

	public IDefinition getDefinition() {
		return definition;
	}

	public IScopedContext getInstallTarget() {
		return installTarget;
	}
}
