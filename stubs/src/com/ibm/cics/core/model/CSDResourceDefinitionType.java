/* Stand-in for com.ibm.cics.core.model.CSDResourceDefinitionType (product bundle com.ibm.cics.core.model): the entries of CSD groups. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICSDResourceDefinition;

public class CSDResourceDefinitionType extends AbstractCICSDefinitionType<ICSDResourceDefinition> {

	public static final CICSAttribute<String> DEFNAME = new CICSAttribute<String>("defname", "DEFNAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICSDResourceDefinition.DeftypeValue> DEFTYPE = new CICSAttribute<ICSDResourceDefinition.DeftypeValue>("deftype", "DEFTYPE", ICSDResourceDefinition.DeftypeValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final CSDResourceDefinitionType INSTANCE = new CSDResourceDefinitionType();

	public static CSDResourceDefinitionType getInstance() {
		return INSTANCE;
	}

	private CSDResourceDefinitionType() {
		super(ICSDResourceDefinition.class, "CSDINGRP"); //$NON-NLS-1$
	}

	@Override
	public String getNameAttribute() {
		return "DEFNAME"; //$NON-NLS-1$
	}
}
