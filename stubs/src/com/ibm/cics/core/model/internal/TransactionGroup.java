/* Stand-in for com.ibm.cics.core.model.internal.TransactionGroup (product bundle com.ibm.cics.core.model): the
 * implementation type of ITransactionGroup objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering ITransactionGroup). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.ITransactionGroup;

public abstract class TransactionGroup extends DelegatingObject implements ITransactionGroup {

	protected TransactionGroup(CICSObject handler) {
		super(handler);
	}
}
