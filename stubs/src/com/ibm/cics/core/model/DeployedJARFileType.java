/* Stand-in for com.ibm.cics.core.model.DeployedJARFileType (product bundle com.ibm.cics.core.model): the installed DJAR type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IDeployedJARFile;

public class DeployedJARFileType extends AbstractCICSType<IDeployedJARFile> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(32); //$NON-NLS-1$ //$NON-NLS-2$

	private static final DeployedJARFileType INSTANCE = new DeployedJARFileType();

	public static DeployedJARFileType getInstance() {
		return INSTANCE;
	}

	private DeployedJARFileType() {
		super(IDeployedJARFile.class, "DJAR"); //$NON-NLS-1$
	}
}
