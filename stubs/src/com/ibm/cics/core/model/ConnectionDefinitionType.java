/* Stand-in for com.ibm.cics.core.model.ConnectionDefinitionType (product bundle com.ibm.cics.core.model): the CONNECTION definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IConnectionDefinition;

public class ConnectionDefinitionType extends AbstractCICSDefinitionType<IConnectionDefinition> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> REMOTENAME = new CICSAttribute<String>("remotename", "REMOTENAME", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> REMOTESYSTEM = new CICSAttribute<String>("remotesystem", "REMOTESYSTEM", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$

	private static final ConnectionDefinitionType INSTANCE = new ConnectionDefinitionType();

	public static ConnectionDefinitionType getInstance() {
		return INSTANCE;
	}

	private ConnectionDefinitionType() {
		super(IConnectionDefinition.class, "CONNDEF"); //$NON-NLS-1$
	}
}
