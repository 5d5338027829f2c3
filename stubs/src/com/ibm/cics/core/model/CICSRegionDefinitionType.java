/* Stand-in for com.ibm.cics.core.model.CICSRegionDefinitionType (product bundle com.ibm.cics.core.model): the CICS system definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSRegionDefinition;

public class CICSRegionDefinitionType extends AbstractCICSType<ICICSRegionDefinition> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> APPL_ID = new CICSAttribute<String>("applid", "APPLID", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> SYS_ID = new CICSAttribute<String>("sysid", "SYSID", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DESCRIPTION = new CICSAttribute<String>("description", "DESCRIPTION", String.class, null).maximumLength(58); //$NON-NLS-1$ //$NON-NLS-2$

	private static final CICSRegionDefinitionType INSTANCE = new CICSRegionDefinitionType();

	public static CICSRegionDefinitionType getInstance() {
		return INSTANCE;
	}

	private CICSRegionDefinitionType() {
		super(ICICSRegionDefinition.class, "CSYSDEF"); //$NON-NLS-1$
	}
}
