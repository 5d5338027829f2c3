/* Stand-in for com.ibm.cics.core.model.internal.TransactionClassDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of ITransactionClassDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering ITransactionClassDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.ITransactionClassDefinition;

public abstract class TransactionClassDefinition extends DelegatingObject implements ITransactionClassDefinition {

	protected TransactionClassDefinition(CICSObject handler) {
		super(handler);
	}
}
