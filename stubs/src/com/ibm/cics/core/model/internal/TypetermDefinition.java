/* Stand-in for com.ibm.cics.core.model.internal.TypetermDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of ITypetermDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering ITypetermDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.ITypetermDefinition;

public abstract class TypetermDefinition extends DelegatingObject implements ITypetermDefinition {

	protected TypetermDefinition(CICSObject handler) {
		super(handler);
	}
}
