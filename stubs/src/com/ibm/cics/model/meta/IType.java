/* Stand-in for com.ibm.cics.model.meta.IType (product bundle com.ibm.cics.model): the type of a typed
 * object, known by its model interface. */
package com.ibm.cics.model.meta;

public interface IType<T> {

	Class<T> getInterfaceType();
}
