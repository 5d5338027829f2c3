/* Stand-in for the resources model listener of the product bundle com.ibm.cics.core.model: told when a
 * model's objects arrive, when its size changes and when its status changes. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSObject;

public interface IResourcesModelListener {

	/** Objects fetched into the model, from position start. */
	void fetched(int start, ICICSObject... objects);

	void sizeChanged(int size);

	void statusChanged(ModelStatus status);
}
