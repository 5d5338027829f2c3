/* Stand-in for com.ibm.cics.core.model.CorbaServerDefinitionType (product bundle com.ibm.cics.core.model): the CORBASERVER definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICorbaServerDefinition;

public class CorbaServerDefinitionType extends AbstractCICSDefinitionType<ICorbaServerDefinition> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> HOST = new CICSAttribute<String>("host", "HOST", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> UNAUTH = new CICSAttribute<String>("unauth", "UNAUTH", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final CorbaServerDefinitionType INSTANCE = new CorbaServerDefinitionType();

	public static CorbaServerDefinitionType getInstance() {
		return INSTANCE;
	}

	private CorbaServerDefinitionType() {
		super(ICorbaServerDefinition.class, "CRBSDEF"); //$NON-NLS-1$
	}
}
