/* Stand-in for com.ibm.cics.core.model.CSDGroupDefinitionType (product bundle com.ibm.cics.core.model): the CSD group type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICSDGroupDefinition;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.ParameterisedContext;

public class CSDGroupDefinitionType extends AbstractCICSType<ICSDGroupDefinition> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DESCRIPTION = new CICSAttribute<String>("description", "DESCRIPTION", String.class, null).maximumLength(58); //$NON-NLS-1$ //$NON-NLS-2$

	private static final CSDGroupDefinitionType INSTANCE = new CSDGroupDefinitionType();

	public static CSDGroupDefinitionType getInstance() {
		return INSTANCE;
	}

	private CSDGroupDefinitionType() {
		super(ICSDGroupDefinition.class, "CSDGROUP"); //$NON-NLS-1$
	}

	/** The key of the CSD group of that name, in the context (which may carry parameters of a request). */
	public static IPrimaryKey getPrimaryKey(ParameterisedContext context, String name) {
		return CICSObjectPrimaryKey.create(context, NAME, name);
	}
}
