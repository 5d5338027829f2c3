/* Stand-in for com.ibm.cics.sm.comm.InstallError (product bundle com.ibm.cics.sm.comm): why an install
 * failed in one region (the failing function with its responses) or in general (an error code). */
package com.ibm.cics.sm.comm;

public class InstallError {

	private final String regionName;
	private final String functionName;
	private final String resp1Name;
	private final String resp2;
	private final String errorCodeName;

	public InstallError(String regionName, String functionName, String resp1Name, String resp2, String errorCodeName) {
		this.regionName = regionName;
		this.functionName = functionName;
		this.resp1Name = resp1Name;
		this.resp2 = resp2;
		this.errorCodeName = errorCodeName;
	}

	public String getRegionName() {
		return regionName;
	}

	public String getFunctionName() {
		return functionName;
	}

	public String getResp1Name() {
		return resp1Name;
	}

	public String getResp2() {
		return resp2;
	}

	public String getErrorCodeName() {
		return errorCodeName;
	}

	@Override
	public String toString() {
		return regionName + ": " + (functionName != null ? functionName + " " + resp1Name + " " + resp2 : errorCodeName); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
