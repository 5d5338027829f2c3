/* Stand-in for com.ibm.cics.core.model.internal.SessionDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of ISessionDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering ISessionDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.ISessionDefinition;

public abstract class SessionDefinition extends DelegatingObject implements ISessionDefinition {

	protected SessionDefinition(CICSObject handler) {
		super(handler);
	}
}
