/* Stand-in for com.ibm.cics.core.model.internal.RequestModelDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IRequestModelDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IRequestModelDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IRequestModelDefinition;

public abstract class RequestModelDefinition extends DelegatingObject implements IRequestModelDefinition {

	protected RequestModelDefinition(CICSObject handler) {
		super(handler);
	}
}
