/* Stand-in for com.ibm.cics.eclipse.common.ops.OperationUtils (product bundle com.ibm.cics.eclipse.common): the summary lines shown after an operation. */
package com.ibm.cics.eclipse.common.ops;

import org.eclipse.osgi.util.NLS;

public class OperationUtils {

	private OperationUtils() {
	}

	/**
	 * @param cnxCode the message code, e.g. from CNXCode.getCNXError
	 * @param operationDescription what was done
	 * @return e.g. "CNX0621E Operation failed: Create ..."
	 */
	public static String getOperationFailureDescription(String cnxCode, String operationDescription) {
		return NLS.bind("{0} Operation failed: {1}", cnxCode, operationDescription); //$NON-NLS-1$
	}

	/**
	 * @param cnxCode the message code, e.g. from CNXCode.getCNXInfo
	 * @param operationDescription what was done
	 * @return e.g. "CNX0621I Operation succeeded: Create ..."
	 */
	public static String getOperationSuccessDescription(String cnxCode, String operationDescription) {
		return NLS.bind("{0} Operation succeeded: {1}", cnxCode, operationDescription); //$NON-NLS-1$
	}
}
