/* Stand-in for com.ibm.cics.core.model.IContextProvider (product bundle com.ibm.cics.core.model):
 * something that gives the context for requests about it (a CICSplex gives its own context). */
package com.ibm.cics.core.model;

import com.ibm.cics.sm.comm.IContext;

public interface IContextProvider {

	IContext getIContext();
}
