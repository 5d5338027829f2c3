/* Stand-in for com.ibm.cics.core.model.internal.LSRPoolDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of ILSRPoolDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering ILSRPoolDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.ILSRPoolDefinition;

public abstract class LSRPoolDefinition extends DelegatingObject implements ILSRPoolDefinition {

	protected LSRPoolDefinition(CICSObject handler) {
		super(handler);
	}
}
