/* Stand-in for com.ibm.cics.model.meta.IllegalAttributeException (product bundle com.ibm.cics.model):
 * a value that an attribute does not accept. */
package com.ibm.cics.model.meta;

public class IllegalAttributeException extends Exception {

	private static final long serialVersionUID = 1L;

	private final IAttribute<?> attribute;

	public IllegalAttributeException(IAttribute<?> attribute, String message) {
		super(message);
		this.attribute = attribute;
	}

	public IAttribute<?> getAttribute() {
		return attribute;
	}
}
