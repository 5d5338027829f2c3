/* Stand-in for com.ibm.cics.sm.comm.IMutableSMConnectionRecord (product bundle com.ibm.cics.sm.comm): a
 * record of changes to send to the server. */
package com.ibm.cics.sm.comm;

public interface IMutableSMConnectionRecord {

	void set(String cicsName, String value);

	String get(String cicsName);
}
