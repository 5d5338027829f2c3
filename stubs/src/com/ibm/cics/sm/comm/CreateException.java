/* Stand-in for com.ibm.cics.sm.comm.CreateException (product bundle com.ibm.cics.sm.comm): a create the
 * server refused, with the EXEC CICS response (RESP, RESP2, function) behind it. */
package com.ibm.cics.sm.comm;

import java.util.List;

public class CreateException extends SMUpdateException {

	private static final long serialVersionUID = 1L;

	private final String resp;
	private final String resp2;
	private final String eibFunctionName;

	public CreateException(String message, List<? extends IError> errors, String resp, String resp2, String eibFunctionName) {
		super(message, errors);
		this.resp = resp;
		this.resp2 = resp2;
		this.eibFunctionName = eibFunctionName;
	}

	public String getRESP() {
		return resp;
	}

	public String getRESP2() {
		return resp2;
	}

	public String getEibFunctionName() {
		return eibFunctionName;
	}
}
