/* Stand-in for com.ibm.cics.core.model.internal.PartitionSetDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IPartitionSetDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IPartitionSetDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IPartitionSetDefinition;

public abstract class PartitionSetDefinition extends DelegatingObject implements IPartitionSetDefinition {

	protected PartitionSetDefinition(CICSObject handler) {
		super(handler);
	}
}
