/* Stand-in for com.ibm.cics.core.model.internal.ConnectionDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IConnectionDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IConnectionDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IConnectionDefinition;

public abstract class ConnectionDefinition extends DelegatingObject implements IConnectionDefinition {

	protected ConnectionDefinition(CICSObject handler) {
		super(handler);
	}
}
