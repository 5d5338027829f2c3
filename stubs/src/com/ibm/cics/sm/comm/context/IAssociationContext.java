/* Stand-in for com.ibm.cics.sm.comm.context.IAssociationContext (product bundle com.ibm.cics.sm.comm):
 * the context of objects listed as members of another object (e.g. the groups in a CSD list). */
package com.ibm.cics.sm.comm.context;

import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;

public interface IAssociationContext extends IContext {

	/** The type (resource table name) of the object whose members these are. */
	String getParentType();

	IPrimaryKey getParentKey();
}
