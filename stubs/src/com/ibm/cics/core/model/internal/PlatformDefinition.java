/* Stand-in for com.ibm.cics.core.model.internal.PlatformDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IPlatformDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IPlatformDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IPlatformDefinition;

public abstract class PlatformDefinition extends DelegatingObject implements IPlatformDefinition {

	protected PlatformDefinition(CICSObject handler) {
		super(handler);
	}
}
