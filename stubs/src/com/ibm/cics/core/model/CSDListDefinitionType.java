/* Stand-in for com.ibm.cics.core.model.CSDListDefinitionType (product bundle com.ibm.cics.core.model): the CSD list type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICSDListDefinition;

public class CSDListDefinitionType extends AbstractCICSType<ICSDListDefinition> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DESCRIPTION = new CICSAttribute<String>("description", "DESCRIPTION", String.class, null).maximumLength(58); //$NON-NLS-1$ //$NON-NLS-2$
	/** The groups of the list, blank-separated, in order. */
	public static final CICSAttribute<String> GROUPS = new CICSAttribute<String>("groups", "GROUPS", String.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final CSDListDefinitionType INSTANCE = new CSDListDefinitionType();

	public static CSDListDefinitionType getInstance() {
		return INSTANCE;
	}

	private CSDListDefinitionType() {
		super(ICSDListDefinition.class, "CSDLIST"); //$NON-NLS-1$
	}
}
