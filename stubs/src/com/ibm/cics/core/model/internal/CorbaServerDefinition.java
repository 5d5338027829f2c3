/* Stand-in for com.ibm.cics.core.model.internal.CorbaServerDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of ICorbaServerDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering ICorbaServerDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.ICorbaServerDefinition;

public abstract class CorbaServerDefinition extends DelegatingObject implements ICorbaServerDefinition {

	protected CorbaServerDefinition(CICSObject handler) {
		super(handler);
	}
}
