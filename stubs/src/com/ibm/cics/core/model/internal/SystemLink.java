/* Stand-in for com.ibm.cics.core.model.internal.SystemLink (product bundle com.ibm.cics.core.model): the
 * implementation type of ISystemLink objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering ISystemLink). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.ISystemLink;

public abstract class SystemLink extends DelegatingObject implements ISystemLink {

	protected SystemLink(CICSObject handler) {
		super(handler);
	}
}
