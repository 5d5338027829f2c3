/* Stand-in for com.ibm.cics.core.model.ModelStatus (product bundle com.ibm.cics.core.model): the state
 * of a resources model: not active yet, holding all its objects (OK), holding only some because the
 * server limits how many a model may hold (LIMITED), or failed (ERROR). */
package com.ibm.cics.core.model;

public enum ModelStatus {
	INACTIVE, OK, LIMITED, ERROR
}
