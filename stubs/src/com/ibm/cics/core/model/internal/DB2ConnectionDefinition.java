/* Stand-in for com.ibm.cics.core.model.internal.DB2ConnectionDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IDB2ConnectionDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IDB2ConnectionDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IDB2ConnectionDefinition;

public abstract class DB2ConnectionDefinition extends DelegatingObject implements IDB2ConnectionDefinition {

	protected DB2ConnectionDefinition(CICSObject handler) {
		super(handler);
	}
}
