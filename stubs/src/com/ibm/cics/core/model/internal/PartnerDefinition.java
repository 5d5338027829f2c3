/* Stand-in for com.ibm.cics.core.model.internal.PartnerDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IPartnerDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IPartnerDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IPartnerDefinition;

public abstract class PartnerDefinition extends DelegatingObject implements IPartnerDefinition {

	protected PartnerDefinition(CICSObject handler) {
		super(handler);
	}
}
