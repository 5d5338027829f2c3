/* Stand-in for com.ibm.cics.core.model.internal.ResourceDescriptionDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IResourceDescriptionDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IResourceDescriptionDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IResourceDescriptionDefinition;

public abstract class ResourceDescriptionDefinition extends DelegatingObject implements IResourceDescriptionDefinition {

	protected ResourceDescriptionDefinition(CICSObject handler) {
		super(handler);
	}
}
