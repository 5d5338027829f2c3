/* Stand-in for com.ibm.cics.bundle.core.Variables (product bundle com.ibm.cics.bundle.core): the values of
 * the variables of a bundle, by scope: the bundle's own (the base scope) and those of the application
 * bindings that deploy it. A scope without a value of its own uses the bundle's. */
package com.ibm.cics.bundle.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class Variables {

	private final Map<IVariableScope, Properties> values = new LinkedHashMap<IVariableScope, Properties>();

	/** No scopes, no variables. */
	public Variables() {
	}

	/** Adds (or replaces) the values a scope gives. */
	public void addScope(IVariableScope scope, Properties scopeValues) {
		Properties copy = new Properties();
		if (scopeValues != null) {
			copy.putAll(scopeValues);
		}
		values.put(scope, copy);
	}

	public Collection<IVariableScope> getScopes() {
		return Collections.unmodifiableCollection(new ArrayList<IVariableScope>(values.keySet()));
	}

	/** @return the bundle's own scope, or null if the bundle has no variables */
	public IVariableScope getBaseScope() {
		for (IVariableScope scope : values.keySet()) {
			if (scope.getPrecedence() == IVariableScope.Precedence.BUNDLE) {
				return scope;
			}
		}
		return null;
	}

	/**
	 * @return every variable and its value in the scope (the bundle's values included), or null if
	 *         the scope is not one of these variables
	 */
	public Properties getAllVariableValues(IVariableScope scope) {
		if (scope == null || !values.containsKey(scope)) {
			return null;
		}
		Properties all = new Properties();
		IVariableScope base = getBaseScope();
		if (base != null) {
			all.putAll(values.get(base));
		}
		all.putAll(values.get(scope));
		return all;
	}

	/** @return the value of the variable in each scope where it has one */
	public Map<IVariableScope, String> getVariableValues(String name) {
		Map<IVariableScope, String> result = new LinkedHashMap<IVariableScope, String>();
		for (IVariableScope scope : values.keySet()) {
			String value = getValue(name, scope);
			if (value != null) {
				result.put(scope, value);
			}
		}
		return result;
	}

	/** @return the value of the variable in the scope (or the bundle's value), or null */
	public String getValue(String name, IVariableScope scope) {
		Properties scopeValues = scope == null ? null : values.get(scope);
		if (scopeValues != null && scopeValues.getProperty(name) != null) {
			return scopeValues.getProperty(name);
		}
		IVariableScope base = getBaseScope();
		return base == null ? null : values.get(base).getProperty(name);
	}

	@Override
	public String toString() {
		return "Variables" + values; //$NON-NLS-1$
	}

	/** A scope: the project whose variables.properties gives the values. */
	public static class Scope implements IVariableScope {

		private final Precedence precedence;
		private final String project;

		public Scope(Precedence precedence, String project) {
			this.precedence = precedence;
			this.project = project;
		}

		public Precedence getPrecedence() {
			return precedence;
		}

		public String getProject() {
			return project;
		}

		@Override
		public boolean equals(Object obj) {
			return obj instanceof Scope && ((Scope) obj).precedence == precedence && ((Scope) obj).project.equals(project);
		}

		@Override
		public int hashCode() {
			return precedence.hashCode() * 31 + project.hashCode();
		}

		@Override
		public String toString() {
			return precedence + " " + project; //$NON-NLS-1$
		}
	}
}
