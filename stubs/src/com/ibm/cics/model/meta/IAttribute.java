/* Stand-in for com.ibm.cics.model.meta.IAttribute (product bundle com.ibm.cics.model): one attribute of
 * a type, with its property id, its value class and a check of values. */
package com.ibm.cics.model.meta;

public interface IAttribute<T> {

	String getPropertyId();

	Class<T> getType();

	void validate(T value) throws IllegalAttributeException;
}
