/* Stand-in for com.ibm.cics.core.model.internal.ProgramDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IProgramDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IProgramDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IProgramDefinition;

public abstract class ProgramDefinition extends DelegatingObject implements IProgramDefinition {

	protected ProgramDefinition(CICSObject handler) {
		super(handler);
	}
}
