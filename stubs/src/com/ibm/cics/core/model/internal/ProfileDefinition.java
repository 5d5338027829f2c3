/* Stand-in for com.ibm.cics.core.model.internal.ProfileDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IProfileDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IProfileDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IProfileDefinition;

public abstract class ProfileDefinition extends DelegatingObject implements IProfileDefinition {

	protected ProfileDefinition(CICSObject handler) {
		super(handler);
	}
}
