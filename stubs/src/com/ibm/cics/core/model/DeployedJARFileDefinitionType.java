/* Stand-in for com.ibm.cics.core.model.DeployedJARFileDefinitionType (product bundle com.ibm.cics.core.model): the DJAR definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IDeployedJARFileDefinition;

public class DeployedJARFileDefinitionType extends AbstractCICSDefinitionType<IDeployedJARFileDefinition> {

	public static final CICSAttribute<String> CORBASERVER = new CICSAttribute<String>("corbaserver", "CORBASERVER", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> HFSFILE = new CICSAttribute<String>("hfsfile", "HFSFILE", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$

	private static final DeployedJARFileDefinitionType INSTANCE = new DeployedJARFileDefinitionType();

	public static DeployedJARFileDefinitionType getInstance() {
		return INSTANCE;
	}

	private DeployedJARFileDefinitionType() {
		super(IDeployedJARFileDefinition.class, "DJARDEF"); //$NON-NLS-1$
	}
}
