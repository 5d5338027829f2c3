/* Stand-in for com.ibm.cics.sm.comm.IContext (product bundle com.ibm.cics.sm.comm): where a request goes:
 * a context, i.e. the CICSplex (or CMAS) name. */
package com.ibm.cics.sm.comm;

public interface IContext {

	String getContext();
}
