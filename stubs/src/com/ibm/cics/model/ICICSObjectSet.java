/* Stand-in for com.ibm.cics.model.ICICSObjectSet (product bundle com.ibm.cics.model): the objects of one
 * type in a container, optionally filtered. */
package com.ibm.cics.model;

import java.util.List;

public interface ICICSObjectSet<T extends ICICSObject> {

	void setFilter(FilterExpression filter);

	List<T> get() throws CICSActionException;
}
