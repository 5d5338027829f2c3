/* Stand-in for com.ibm.cics.sm.comm.IFilteredContext (product bundle com.ibm.cics.sm.comm): a context
 * whose requests only give the objects that have the given attribute values. */
package com.ibm.cics.sm.comm;

import java.util.Map;

public interface IFilteredContext extends IScopedContext {

	IContext getBaseContext();

	/** The attribute values to match, by CICS attribute name, in their external (text) form. */
	Map<String, String> getAttributeValues();
}
