/* Stand-in for com.ibm.cics.model.meta.ITypedObject (product bundle com.ibm.cics.model): an object
 * that knows its type. */
package com.ibm.cics.model.meta;

public interface ITypedObject {

	IType<?> getObjectType();

	<T> T getAttributeValue(IAttribute<T> attribute);
}
