/* Stand-in for com.ibm.cics.core.model.EnqueueModelDefinitionType (product bundle com.ibm.cics.core.model): the ENQMODEL definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IEnqueueModelDefinition;

public class EnqueueModelDefinitionType extends AbstractCICSDefinitionType<IEnqueueModelDefinition> {

	public static final CICSAttribute<String> ENQNAME = new CICSAttribute<String>("enqname", "ENQNAME", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$

	private static final EnqueueModelDefinitionType INSTANCE = new EnqueueModelDefinitionType();

	public static EnqueueModelDefinitionType getInstance() {
		return INSTANCE;
	}

	private EnqueueModelDefinitionType() {
		super(IEnqueueModelDefinition.class, "ENQMDEF"); //$NON-NLS-1$
	}
}
