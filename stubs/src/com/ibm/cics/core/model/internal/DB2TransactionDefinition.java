/* Stand-in for com.ibm.cics.core.model.internal.DB2TransactionDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IDB2TransactionDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IDB2TransactionDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IDB2TransactionDefinition;

public abstract class DB2TransactionDefinition extends DelegatingObject implements IDB2TransactionDefinition {

	protected DB2TransactionDefinition(CICSObject handler) {
		super(handler);
	}
}
