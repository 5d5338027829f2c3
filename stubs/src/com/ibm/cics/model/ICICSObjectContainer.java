/* Stand-in for com.ibm.cics.model.ICICSObjectContainer (product bundle com.ibm.cics.model): something
 * that holds objects (a CICSplex, a CSD, a bundle project) and resolves references to them. */
package com.ibm.cics.model;

public interface ICICSObjectContainer<T extends ICICSObject> {

	<O extends T> O resolve(ICICSObjectReference<O> reference) throws CICSActionException;

	<O extends T> ICICSObjectSet<O> getCICSObjectSet(ICICSType<O> type);

	String getDescription();
}
