/* Stand-in for com.ibm.cics.sm.comm.ParameterisedContext (product bundle com.ibm.cics.sm.comm): a context
 * that passes parameters with its request (e.g. PLATFORM, LISTREMOVE). */
package com.ibm.cics.sm.comm;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParameterisedContext implements IScopedContext {

	private final IContext baseContext;
	private final Map<String, String> parameters = new LinkedHashMap<String, String>();

	public ParameterisedContext(IContext baseContext) {
		this.baseContext = baseContext;
	}

	public IContext getBaseContext() {
		return baseContext;
	}

	/** A null value makes the parameter a flag. */
	public void setParameterValue(String name, String value) {
		parameters.put(name, value);
	}

	public String getParameterValue(String name) {
		return parameters.get(name);
	}

	public Map<String, String> getParameters() {
		return new LinkedHashMap<String, String>(parameters);
	}

	public String getContext() {
		return baseContext.getContext();
	}

	public String getScope() {
		return baseContext instanceof IScopedContext ? ((IScopedContext) baseContext).getScope() : null;
	}

	@Override
	public String toString() {
		return "ParameterisedContext[" + baseContext + parameters + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
