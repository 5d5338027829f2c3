/* Stand-in for com.ibm.cics.core.model.internal.JVMServerDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IJVMServerDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IJVMServerDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IJVMServerDefinition;

public abstract class JVMServerDefinition extends DelegatingObject implements IJVMServerDefinition {

	protected JVMServerDefinition(CICSObject handler) {
		super(handler);
	}
}
