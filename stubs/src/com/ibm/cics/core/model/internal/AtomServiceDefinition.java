/* Stand-in for com.ibm.cics.core.model.internal.AtomServiceDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IAtomServiceDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IAtomServiceDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IAtomServiceDefinition;

public abstract class AtomServiceDefinition extends DelegatingObject implements IAtomServiceDefinition {

	protected AtomServiceDefinition(CICSObject handler) {
		super(handler);
	}
}
