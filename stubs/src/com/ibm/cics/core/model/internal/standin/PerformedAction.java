/* Stand-in server (no product counterpart): the record of one action the in-memory server performed
 * (or accepted) on one object, for tests to read. */
package com.ibm.cics.core.model.internal.standin;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PerformedAction {

	private final String actionName;
	private final Map<String, String> parameters;
	private final String table;
	private final String objectName;
	private final String context;
	private final String region;

	PerformedAction(String actionName, Map<String, String> parameters, StoredObject target, String objectName) {
		this.actionName = actionName;
		this.parameters = Collections.unmodifiableMap(new LinkedHashMap<String, String>(parameters));
		this.table = target.table;
		this.objectName = objectName;
		this.context = target.context;
		this.region = target.region;
	}

	public String getActionName() {
		return actionName;
	}

	/** The action's parameters by name (a flag has a null value). */
	public Map<String, String> getParameters() {
		return parameters;
	}

	public String getTable() {
		return table;
	}

	public String getObjectName() {
		return objectName;
	}

	public String getContext() {
		return context;
	}

	public String getRegion() {
		return region;
	}

	@Override
	public String toString() {
		return actionName + parameters + " on " + table + " " + objectName + " @" + context + (region == null ? "" : "/" + region); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}
}
