/* Stand-in for com.ibm.cics.core.model.CICSplexDefinitionType (product bundle com.ibm.cics.core.model): the CICSplex definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSplexDefinition;

public class CICSplexDefinitionType extends AbstractCICSType<ICICSplexDefinition> {

	public static final CICSAttribute<String> CICSPLEX = new CICSAttribute<String>("cicsplex", "CICSPLEX", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DESCRIPTION = new CICSAttribute<String>("description", "DESCRIPTION", String.class, null).maximumLength(58); //$NON-NLS-1$ //$NON-NLS-2$

	private static final CICSplexDefinitionType INSTANCE = new CICSplexDefinitionType();

	public static CICSplexDefinitionType getInstance() {
		return INSTANCE;
	}

	private CICSplexDefinitionType() {
		super(ICICSplexDefinition.class, "CPLEXDEF"); //$NON-NLS-1$
	}

	@Override
	public String getNameAttribute() {
		return "CICSPLEX"; //$NON-NLS-1$
	}
}
