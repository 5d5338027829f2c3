/* Stand-in for com.ibm.cics.sm.comm.Context (product bundle com.ibm.cics.sm.comm): a plain context. */
package com.ibm.cics.sm.comm;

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
		return o != null && o.getClass() == getClass() && java.util.Objects.equals(context, ((Context) o).context);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hashCode(context);
	}

	@Override
	public String toString() {
		return "Context[" + context + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
