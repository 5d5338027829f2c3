/* Stand-in for com.ibm.cics.core.model.internal.BundleDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IBundleDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IBundleDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IBundleDefinition;

public abstract class BundleDefinition extends DelegatingObject implements IBundleDefinition {

	protected BundleDefinition(CICSObject handler) {
		super(handler);
	}
}
