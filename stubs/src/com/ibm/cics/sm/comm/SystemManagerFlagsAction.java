/* Stand-in for com.ibm.cics.sm.comm.SystemManagerFlagsAction (product bundle com.ibm.cics.sm.comm): an
 * action whose parameters are flags without values (e.g. STATISTICS with RESETNOW, RECORDNOW). */
package com.ibm.cics.sm.comm;

public class SystemManagerFlagsAction extends AbstractCICSAction {

	public SystemManagerFlagsAction(String actionName, java.util.Collection<String> flags) {
		super(actionName);
		if (flags != null) {
			for (String flag : flags) {
				setParameter(flag, null);
			}
		}
	}
}
