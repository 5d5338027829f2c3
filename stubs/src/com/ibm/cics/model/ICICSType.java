/* Stand-in for com.ibm.cics.model.ICICSType (product bundle com.ibm.cics.model): a CICS resource or
 * definition type, named by its resource table. */
package com.ibm.cics.model;

public interface ICICSType<T> {

	String getResourceTableName();

	Class<T> getInterfaceType();
}
