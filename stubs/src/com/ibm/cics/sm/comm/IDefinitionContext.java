/* Stand-in for com.ibm.cics.sm.comm.IDefinitionContext (product bundle com.ibm.cics.sm.comm): the context
 * of a new CICS definition in the data repository, with the resource group it joins. */
package com.ibm.cics.sm.comm;

public interface IDefinitionContext extends IContext {

	String getResourceGroup();
}
