/* Stand-in for com.ibm.cics.sm.comm.ICICSAction (product bundle com.ibm.cics.sm.comm): an action the
 * server performs on objects (ENABLE, DISCARD, CSDADD...), with named parameters. */
package com.ibm.cics.sm.comm;

import java.util.Set;

public interface ICICSAction extends ICICSOperation {

	String getActionName();

	/** The parameter names, in the order they were set. */
	Set<String> getParameterNames();

	String getParameterValue(String parameterName);
}
