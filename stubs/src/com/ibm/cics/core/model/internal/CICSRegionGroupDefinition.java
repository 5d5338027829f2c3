/* Stand-in for com.ibm.cics.core.model.internal.CICSRegionGroupDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of ICICSRegionGroupDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering ICICSRegionGroupDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.ICICSRegionGroupDefinition;

public abstract class CICSRegionGroupDefinition extends DelegatingObject implements ICICSRegionGroupDefinition {

	protected CICSRegionGroupDefinition(CICSObject handler) {
		super(handler);
	}
}
