/* Stand-in for com.ibm.cics.bundle.core.ResolutionResult (product bundle com.ibm.cics.bundle.core): a
 * value with its variables replaced, and the names of the variables it used. */
package com.ibm.cics.bundle.core;

import java.util.Collections;
import java.util.Set;

public class ResolutionResult<T> {

	private final T resolvedValue;
	private final Set<String> variablesUsed;

	public ResolutionResult(T resolvedValue, Set<String> variablesUsed) {
		this.resolvedValue = resolvedValue;
		this.variablesUsed = variablesUsed;
	}

	public T getResolvedValue() {
		return resolvedValue;
	}

	public Set<String> getVariablesUsed() {
		return Collections.unmodifiableSet(variablesUsed);
	}

	@Override
	public String toString() {
		return String.valueOf(resolvedValue);
	}
}
