/* Stand-in for com.ibm.cics.sm.comm.context.IGroupContext (product bundle com.ibm.cics.sm.comm): the
 * context of a definition in a group: a CSD group (its parent is the region's scoped context) or a
 * resource group. */
package com.ibm.cics.sm.comm.context;

import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IDefinitionContext;

public interface IGroupContext extends IDefinitionContext {

	IContext getParentContext();
}
