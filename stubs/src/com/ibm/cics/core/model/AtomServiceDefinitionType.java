/* Stand-in for com.ibm.cics.core.model.AtomServiceDefinitionType (product bundle com.ibm.cics.core.model): the ATOMSERVICE definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IAtomServiceDefinition;

public class AtomServiceDefinitionType extends AbstractCICSDefinitionType<IAtomServiceDefinition> {

	public static final CICSAttribute<String> CONFIGFILE = new CICSAttribute<String>("configfile", "CONFIGFILE", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$

	private static final AtomServiceDefinitionType INSTANCE = new AtomServiceDefinitionType();

	public static AtomServiceDefinitionType getInstance() {
		return INSTANCE;
	}

	private AtomServiceDefinitionType() {
		super(IAtomServiceDefinition.class, "ATOMDEF"); //$NON-NLS-1$
	}
}
