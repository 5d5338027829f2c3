/* Stand-in for com.ibm.cics.core.model.CICSCore (product bundle com.ibm.cics.core.model): makes the model
 * object for a record fetched from the server (its place is read from the record's CICSSYS). */
package com.ibm.cics.core.model;

import com.ibm.cics.core.model.internal.CICSObject;
import com.ibm.cics.core.model.internal.ModelContainer;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public final class CICSCore {

	private CICSCore() {
	}

	public static ICICSObject create(ICPSM cpsm, SMConnectionRecord record, ICICSType<?> type) {
		String region = record.get("CICSSYS"); //$NON-NLS-1$
		IContext parent = region == null ? new Context(null) : new ScopedContext((String) null, region);
		return CICSObject.create(cpsm, type, record, CPSM.keyFor(type, record, parent), new ModelContainer(cpsm, null, region));
	}
}
