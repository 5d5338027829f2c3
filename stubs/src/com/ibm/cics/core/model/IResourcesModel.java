/* Stand-in for com.ibm.cics.core.model.IResourcesModel (product bundle com.ibm.cics.core.model): a live,
 * lazily fetched list of the objects of one type in a context. activate() asks the server how many there
 * are; maybeFetch reads those not read yet and tells the listeners. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.IContext;

public interface IResourcesModel {

	ICICSType<?> getType();

	IContext getContext();

	void activate();

	void deactivate();

	ModelStatus getStatus();

	int size();

	/** The object at the position if fetched already, else null. */
	ICICSObject get(int index);

	/** Fetches the objects from start (count of them) that were not fetched yet. */
	void maybeFetch(int start, int count);

	void addListener(IResourcesModelListener listener);

	void removeListener(IResourcesModelListener listener);
}
