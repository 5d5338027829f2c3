/* Stand-in for com.ibm.cics.core.model.internal.IPICConnectionDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IIPICConnectionDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IIPICConnectionDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IIPICConnectionDefinition;

public abstract class IPICConnectionDefinition extends DelegatingObject implements IIPICConnectionDefinition {

	protected IPICConnectionDefinition(CICSObject handler) {
		super(handler);
	}
}
