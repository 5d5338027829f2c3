/* Stand-in for com.ibm.cics.core.model.LSRPoolDefinitionType (product bundle com.ibm.cics.core.model): the LSRPOOL definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ILSRPoolDefinition;

public class LSRPoolDefinitionType extends AbstractCICSDefinitionType<ILSRPoolDefinition> {

	private static final LSRPoolDefinitionType INSTANCE = new LSRPoolDefinitionType();

	public static LSRPoolDefinitionType getInstance() {
		return INSTANCE;
	}

	private LSRPoolDefinitionType() {
		super(ILSRPoolDefinition.class, "LSRDEF"); //$NON-NLS-1$
	}
}
