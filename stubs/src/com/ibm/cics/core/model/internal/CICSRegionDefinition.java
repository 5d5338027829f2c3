/* Stand-in for com.ibm.cics.core.model.internal.CICSRegionDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of ICICSRegionDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering ICICSRegionDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.ICICSRegionDefinition;

public abstract class CICSRegionDefinition extends DelegatingObject implements ICICSRegionDefinition {

	protected CICSRegionDefinition(CICSObject handler) {
		super(handler);
	}
}
