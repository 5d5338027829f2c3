/* Stand-in for com.ibm.cics.core.model.ScopedContext (product bundle com.ibm.cics.core.model): a context
 * with a scope (a region or region group of the CICSplex; null for the whole CICSplex). */
package com.ibm.cics.core.model;

import java.util.Objects;

import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IScopedContext;

public class ScopedContext implements IScopedContext {

	private final String context;
	private final String scope;

	public ScopedContext(String context, String scope) {
		this.context = context;
		this.scope = scope;
	}

	public ScopedContext(IContext context, String scope) {
		this(context == null ? null : context.getContext(), scope);
	}

	public String getContext() {
		return context;
	}

	public String getScope() {
		return scope;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ScopedContext && Objects.equals(context, ((ScopedContext) o).context) && Objects.equals(scope, ((ScopedContext) o).scope);
	}

	@Override
	public int hashCode() {
		return Objects.hash(context, scope);
	}

	@Override
	public String toString() {
		return "ScopedContext[" + context + "/" + scope + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
