/* Stand-in for com.ibm.cics.sm.comm.IPrimaryKey (product bundle com.ibm.cics.sm.comm): what identifies
 * one object: the context (and scope) it lives in and the values of its key attributes. */
package com.ibm.cics.sm.comm;

import java.util.Map;

public interface IPrimaryKey extends IScopedContext {

	/** The context the object was found in (scoped, parameterised...). */
	IContext getParentContext();

	/** The key attribute values, by CICS attribute name, in their external (text) form. */
	Map<String, String> getKeyValues();
}
