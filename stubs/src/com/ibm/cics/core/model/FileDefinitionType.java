/* Stand-in for com.ibm.cics.core.model.FileDefinitionType (product bundle com.ibm.cics.core.model): the FILE definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IFileDefinition;

public class FileDefinitionType extends AbstractCICSDefinitionType<IFileDefinition> {

	public static final CICSAttribute<String> DSNAME = new CICSAttribute<String>("dsname", "DSNAME", String.class, null).maximumLength(44); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> REMOTENAME = new CICSAttribute<String>("remotename", "REMOTENAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> REMOTESYSTEM = new CICSAttribute<String>("remotesystem", "REMOTESYSTEM", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$

	private static final FileDefinitionType INSTANCE = new FileDefinitionType();

	public static FileDefinitionType getInstance() {
		return INSTANCE;
	}

	private FileDefinitionType() {
		super(IFileDefinition.class, "FILEDEF"); //$NON-NLS-1$
	}
}
