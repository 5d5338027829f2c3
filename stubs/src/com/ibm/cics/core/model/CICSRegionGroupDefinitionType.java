/* Stand-in for com.ibm.cics.core.model.CICSRegionGroupDefinitionType (product bundle com.ibm.cics.core.model): the CICS system group type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSRegionGroupDefinition;

public class CICSRegionGroupDefinitionType extends AbstractCICSType<ICICSRegionGroupDefinition> {

	public static final CICSAttribute<String> GROUP = new CICSAttribute<String>("group", "GROUP", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> PLATDEF = new CICSAttribute<String>("platdef", "PLATDEF", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> REGIONTYPE = new CICSAttribute<String>("regiontype", "REGIONTYPE", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DESCRIPTION = new CICSAttribute<String>("description", "DESCRIPTION", String.class, null).maximumLength(58); //$NON-NLS-1$ //$NON-NLS-2$

	private static final CICSRegionGroupDefinitionType INSTANCE = new CICSRegionGroupDefinitionType();

	public static CICSRegionGroupDefinitionType getInstance() {
		return INSTANCE;
	}

	private CICSRegionGroupDefinitionType() {
		super(ICICSRegionGroupDefinition.class, "CSYSGRP"); //$NON-NLS-1$
	}

	@Override
	public String getNameAttribute() {
		return "GROUP"; //$NON-NLS-1$
	}
}
