/* Stand-in for com.ibm.cics.core.model.PartnerType (product bundle com.ibm.cics.core.model): the installed PARTNER type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IPartner;

public class PartnerType extends AbstractCICSType<IPartner> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final PartnerType INSTANCE = new PartnerType();

	public static PartnerType getInstance() {
		return INSTANCE;
	}

	private PartnerType() {
		super(IPartner.class, "PARTNER"); //$NON-NLS-1$
	}
}
