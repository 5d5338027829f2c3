/* Stand-in for com.ibm.cics.sm.comm.ComplexFilteredContext (product bundle com.ibm.cics.sm.comm): a
 * context whose requests only give the objects a filter expression matches. */
package com.ibm.cics.sm.comm;

import com.ibm.cics.model.FilterExpression;

public class ComplexFilteredContext implements IScopedContext {

	private final IContext baseContext;
	private final FilterExpression filterExpression;

	public ComplexFilteredContext(IContext baseContext, FilterExpression filterExpression) {
		this.baseContext = baseContext;
		this.filterExpression = filterExpression == null ? FilterExpression.NULL : filterExpression;
	}

	public IContext getBaseContext() {
		return baseContext;
	}

	public FilterExpression getFilterExpression() {
		return filterExpression;
	}

	public String getContext() {
		return baseContext.getContext();
	}

	public String getScope() {
		return baseContext instanceof IScopedContext ? ((IScopedContext) baseContext).getScope() : null;
	}

	@Override
	public String toString() {
		return "ComplexFilteredContext[" + baseContext + " " + filterExpression + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
