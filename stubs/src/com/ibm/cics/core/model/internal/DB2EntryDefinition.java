/* Stand-in for com.ibm.cics.core.model.internal.DB2EntryDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IDB2EntryDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IDB2EntryDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IDB2EntryDefinition;

public abstract class DB2EntryDefinition extends DelegatingObject implements IDB2EntryDefinition {

	protected DB2EntryDefinition(CICSObject handler) {
		super(handler);
	}
}
