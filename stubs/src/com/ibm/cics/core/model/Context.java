/* Stand-in for com.ibm.cics.core.model.Context (product bundle com.ibm.cics.core.model): a context, i.e.
 * the CICSplex (or CMAS) that requests go to. */
package com.ibm.cics.core.model;

public class Context extends com.ibm.cics.sm.comm.Context {

	public Context(String context) {
		super(context);
	}
}
