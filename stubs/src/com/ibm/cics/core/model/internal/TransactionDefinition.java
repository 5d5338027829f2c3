/* Stand-in for com.ibm.cics.core.model.internal.TransactionDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of ITransactionDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering ITransactionDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.ITransactionDefinition;

public abstract class TransactionDefinition extends DelegatingObject implements ITransactionDefinition {

	protected TransactionDefinition(CICSObject handler) {
		super(handler);
	}
}
