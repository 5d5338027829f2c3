/* Stand-in for com.ibm.cics.core.model.internal.CICSplexDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of ICICSplexDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering ICICSplexDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.ICICSplexDefinition;

public abstract class CICSplexDefinition extends DelegatingObject implements ICICSplexDefinition {

	protected CICSplexDefinition(CICSObject handler) {
		super(handler);
	}
}
