/* Stand-in for com.ibm.cics.model.ICICSObjectReference (product bundle com.ibm.cics.model): a reference
 * to an object (its type, its key attribute values and the container that holds it) that can be
 * resolved to the object as it is now. */
package com.ibm.cics.model;

public interface ICICSObjectReference<T extends ICICSObject> extends Comparable<ICICSObjectReference<?>> {

	ICICSType<T> getCICSType();

	<V> V getAttributeValue(ICICSAttribute<V> attribute);

	ICICSObjectContainer<? super T> getCICSContainer();

	String getDescription();

	T resolve() throws CICSActionException;

	void delete() throws CICSActionException;

	FilterExpression getFilterExpression();
}
