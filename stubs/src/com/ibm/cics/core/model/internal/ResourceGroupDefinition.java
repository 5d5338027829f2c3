/* Stand-in for com.ibm.cics.core.model.internal.ResourceGroupDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IResourceGroupDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IResourceGroupDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IResourceGroupDefinition;

public abstract class ResourceGroupDefinition extends DelegatingObject implements IResourceGroupDefinition {

	protected ResourceGroupDefinition(CICSObject handler) {
		super(handler);
	}
}
