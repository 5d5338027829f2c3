/* Stand-in for com.ibm.cics.core.model.internal.ResourceAssignmentDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IResourceAssignmentDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IResourceAssignmentDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IResourceAssignmentDefinition;

public abstract class ResourceAssignmentDefinition extends DelegatingObject implements IResourceAssignmentDefinition {

	protected ResourceAssignmentDefinition(CICSObject handler) {
		super(handler);
	}
}
