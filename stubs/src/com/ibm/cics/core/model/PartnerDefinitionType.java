/* Stand-in for com.ibm.cics.core.model.PartnerDefinitionType (product bundle com.ibm.cics.core.model): the PARTNER definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IPartnerDefinition;

/**
 * Declares only NETNAME and TPNAME, while the public class declares more.
 */
public class PartnerDefinitionType extends AbstractCICSDefinitionType<IPartnerDefinition> {

	public static final CICSAttribute<String> NETNAME = new CICSAttribute<String>("netname", "NETNAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> TPNAME = new CICSAttribute<String>("tpname", "TPNAME", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$

	private static final PartnerDefinitionType INSTANCE = new PartnerDefinitionType();

	public static PartnerDefinitionType getInstance() {
		return INSTANCE;
	}

	private PartnerDefinitionType() {
		super(IPartnerDefinition.class, "PARTDEF"); //$NON-NLS-1$
	}
}
