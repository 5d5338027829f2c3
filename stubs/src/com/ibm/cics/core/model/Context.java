/* Stand-in for com.ibm.cics.core.model.Context (product bundle com.ibm.cics.core.model): a context, i.e.
 * the CICSplex (or CMAS) that requests go to. */
package com.ibm.cics.core.model;

import java.util.Objects;

import com.ibm.cics.sm.comm.IContext;

public class Context implements IContext {

	private final String context;

	public Context(String context) {
		this.context = context;
	}

	public String getContext() {
		return context;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Context && o.getClass() == getClass() && Objects.equals(context, ((Context) o).context);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(context);
	}

	@Override
	public String toString() {
		return "Context[" + context + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
