/* Stand-in for com.ibm.cics.explorer.tables.ui.internal.BaseContextProvider (product bundle com.ibm.cics.explorer.tables.ui): supplies the context a table view lists its objects in. */
package com.ibm.cics.explorer.tables.ui.internal;

import com.ibm.cics.sm.comm.IContext;

public abstract class BaseContextProvider {

	/**
	 * @return the context to list the table's objects in, asked each time the view refreshes
	 */
	public abstract IContext getContext();

	/**
	 * @return a text that names the context, for the view's description
	 */
	public String getDescription() {
		IContext context = getContext();
		return context != null ? context.getContext() : ""; //$NON-NLS-1$
	}
}
