/* Stand-in for com.ibm.cics.sm.comm.AbstractCICSAction (product bundle com.ibm.cics.sm.comm): an action
 * name with its parameters, kept in the order they were set. */
package com.ibm.cics.sm.comm;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class AbstractCICSAction implements ICICSAction {

	private final String actionName;
	private final Map<String, String> parameters = new LinkedHashMap<String, String>();

	protected AbstractCICSAction(String actionName) {
		this.actionName = actionName;
	}

	/** @param parameters pairs of parameter name and value */
	public AbstractCICSAction(String actionName, String[][] parameters) {
		this(actionName);
		if (parameters != null) {
			for (String[] parameter : parameters) {
				setParameter(parameter[0], parameter.length > 1 ? parameter[1] : null);
			}
		}
	}

	public String getActionName() {
		return actionName;
	}

	public String getOperationName() {
		return actionName;
	}

	public String getOperationType() {
		return actionName;
	}

	public Set<String> getParameterNames() {
		return new LinkedHashSet<String>(parameters.keySet());
	}

	public String getParameterValue(String parameterName) {
		return parameters.get(parameterName);
	}

	/** Sets a parameter; a null value names a parameter that has no value (a flag). */
	protected void setParameter(String name, String value) {
		parameters.put(name, value);
	}

	protected void removeParameter(String name) {
		parameters.remove(name);
	}

	protected static String yesNo(boolean value) {
		return value ? "YES" : "NO"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public String toString() {
		return actionName + parameters;
	}
}
