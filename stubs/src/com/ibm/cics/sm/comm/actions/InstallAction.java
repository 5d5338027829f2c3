/* Stand-in for com.ibm.cics.sm.comm.actions.InstallAction (product bundle com.ibm.cics.sm.comm): the
 * install action into a target scope (a region or region group), as checked for permission. */
package com.ibm.cics.sm.comm.actions;

import com.ibm.cics.sm.comm.AbstractCICSAction;
import com.ibm.cics.sm.comm.IScopedContext;

public class InstallAction extends AbstractCICSAction {

	private final IScopedContext target;

	public InstallAction(IScopedContext target) {
		super("INSTALL"); //$NON-NLS-1$
		this.target = target;
		if (target != null) {
			setParameter("SCOPE", target.getScope()); //$NON-NLS-1$
		}
	}

	public IScopedContext getTarget() {
		return target;
	}
}
