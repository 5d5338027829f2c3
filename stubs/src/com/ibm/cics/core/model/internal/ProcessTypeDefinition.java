/* Stand-in for com.ibm.cics.core.model.internal.ProcessTypeDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IProcessTypeDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IProcessTypeDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IProcessTypeDefinition;

public abstract class ProcessTypeDefinition extends DelegatingObject implements IProcessTypeDefinition {

	protected ProcessTypeDefinition(CICSObject handler) {
		super(handler);
	}
}
