/* Stand-in for com.ibm.cics.core.model.internal.CPSMManagerContainer (product bundle
 * com.ibm.cics.core.model): the objects a CMAS holds for a context (e.g. the batched repository update
 * requests of a CICSplex). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.sm.comm.IContext;

public class CPSMManagerContainer extends ModelContainer {

	public CPSMManagerContainer(ICPSM cpsm, IContext context) {
		super(cpsm, context);
	}
}
