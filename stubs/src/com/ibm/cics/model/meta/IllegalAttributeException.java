/* Stand-in for com.ibm.cics.model.meta.IllegalAttributeException (product bundle com.ibm.cics.model):
 * a value that an attribute does not accept. Unchecked: callers convert values without a try and catch
 * it where nothing declares it. */
package com.ibm.cics.model.meta;

public class IllegalAttributeException extends RuntimeException {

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
