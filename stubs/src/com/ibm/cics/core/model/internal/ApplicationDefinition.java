/* Stand-in for com.ibm.cics.core.model.internal.ApplicationDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IApplicationDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IApplicationDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IApplicationDefinition;

public abstract class ApplicationDefinition extends DelegatingObject implements IApplicationDefinition {

	protected ApplicationDefinition(CICSObject handler) {
		super(handler);
	}
}
