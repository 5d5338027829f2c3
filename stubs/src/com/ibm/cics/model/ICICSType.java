/* Stand-in for com.ibm.cics.model.ICICSType (product bundle com.ibm.cics.model): a CICS resource or
 * definition type, named by its resource table, with its attributes. */
package com.ibm.cics.model;

import com.ibm.cics.model.meta.IType;

public interface ICICSType<T extends ICICSObject> extends IType<T> {

	String getResourceTableName();

	Class<T> getInterfaceType();

	/** The CICS name of the attribute that names an object of this type, e.g. NAME. */
	String getNameAttribute();

	ICICSAttribute<?> findAttributeByCicsName(String cicsName);

	/** The attribute with the property id (e.g. description), or null. */
	ICICSAttribute<?> findAttributeByID(String propertyId);

	/** The class whose instances implement this type; its simple name names the type. */
	Class<?> getImplementationType();
}
