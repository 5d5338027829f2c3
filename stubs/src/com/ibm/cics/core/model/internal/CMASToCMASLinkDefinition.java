/* Stand-in for com.ibm.cics.core.model.internal.CMASToCMASLinkDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of ICMASToCMASLinkDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering ICMASToCMASLinkDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.ICMASToCMASLinkDefinition;

public abstract class CMASToCMASLinkDefinition extends DelegatingObject implements ICMASToCMASLinkDefinition {

	protected CMASToCMASLinkDefinition(CICSObject handler) {
		super(handler);
	}
}
