/* Stand-in for com.ibm.cics.core.model.internal.MapSetDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IMapSetDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IMapSetDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IMapSetDefinition;

public abstract class MapSetDefinition extends DelegatingObject implements IMapSetDefinition {

	protected MapSetDefinition(CICSObject handler) {
		super(handler);
	}
}
