/* Stand-in for com.ibm.cics.model.IllegalCICSAttributeException (product bundle com.ibm.cics.model): a
 * value that a CICS attribute does not accept (wrong form, too long, not one of its values). */
package com.ibm.cics.model;

import com.ibm.cics.model.meta.IllegalAttributeException;

public class IllegalCICSAttributeException extends IllegalAttributeException {

	private static final long serialVersionUID = 1L;

	public IllegalCICSAttributeException(ICICSAttribute<?> attribute, String message) {
		super(attribute, message);
	}
}
