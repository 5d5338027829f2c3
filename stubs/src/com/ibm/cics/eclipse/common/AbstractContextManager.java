/* Stand-in for com.ibm.cics.eclipse.common.AbstractContextManager (product bundle
 * com.ibm.cics.eclipse.common): turns workbench contexts on and off through the IContextService. */
package com.ibm.cics.eclipse.common;

import com.ibm.cics.common.util.Debug;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.contexts.IContextActivation;
import org.eclipse.ui.contexts.IContextService;

public abstract class AbstractContextManager {

	protected static final Debug debug = new Debug(AbstractContextManager.class);

	private final Map<String, IContextActivation> activations = new HashMap<String, IContextActivation>();

	private static IContextService getContextService() {
		return PlatformUI.getWorkbench().getService(IContextService.class);
	}

	protected void activate(String contextId) {
		if (!activations.containsKey(contextId)) {
			debug.event("activate", contextId); //$NON-NLS-1$
			activations.put(contextId, getContextService().activateContext(contextId));
		}
	}

	protected void deactivate(String contextId) {
		IContextActivation activation = activations.remove(contextId);
		if (activation != null) {
			debug.event("deactivate", contextId); //$NON-NLS-1$
			getContextService().deactivateContext(activation);
		}
	}

	public boolean isContextActive(String contextId) {
		return getContextService().getActiveContextIds().contains(contextId);
	}
}
