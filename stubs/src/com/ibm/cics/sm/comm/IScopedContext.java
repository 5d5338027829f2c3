/* Stand-in for com.ibm.cics.sm.comm.IScopedContext (product bundle com.ibm.cics.sm.comm): a context with
 * a scope: a region or a region group of the CICSplex (null: the whole CICSplex). */
package com.ibm.cics.sm.comm;

public interface IScopedContext extends IContext {

	String getScope();
}
