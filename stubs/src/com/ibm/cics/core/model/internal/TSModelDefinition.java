/* Stand-in for com.ibm.cics.core.model.internal.TSModelDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of ITSModelDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering ITSModelDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.ITSModelDefinition;

public abstract class TSModelDefinition extends DelegatingObject implements ITSModelDefinition {

	protected TSModelDefinition(CICSObject handler) {
		super(handler);
	}
}
