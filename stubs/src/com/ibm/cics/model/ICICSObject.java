/* Stand-in for com.ibm.cics.model.ICICSObject (product bundle com.ibm.cics.model): any object the
 * system-management server holds (a definition, an installed resource, a region...). */
package com.ibm.cics.model;

import com.ibm.cics.model.meta.ITypedObject;

public interface ICICSObject extends ITypedObject {

	String getName();

	ICICSType<?> getObjectType();

	/** @deprecated use getObjectType() */
	@Deprecated
	ICICSType<?> getCICSType();

	@SuppressWarnings("rawtypes")
	ICICSObjectReference getCICSObjectReference();

	/** The container that holds the object (its CICSplex's repository, its region, its bundle...). */
	ICICSObjectContainer<? extends ICICSObject> getCICSContainer();
}
