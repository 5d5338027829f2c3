/* Stand-in for com.ibm.cics.core.model.LocalFileType (product bundle com.ibm.cics.core.model): the installed file type (LOCFILE). */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.ILocalFile;

/**
 * Declares only NAME and STATUS, while the public LocalFileType declares many more LOCFILE
 * attributes.
 */
public class LocalFileType extends AbstractCICSType<ILocalFile> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICICSEnums.EnablementValue> STATUS = new CICSAttribute<ICICSEnums.EnablementValue>("status", "ENABLESTATUS", ICICSEnums.EnablementValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final LocalFileType INSTANCE = new LocalFileType();

	public static LocalFileType getInstance() {
		return INSTANCE;
	}

	private LocalFileType() {
		super(ILocalFile.class, "LOCFILE"); //$NON-NLS-1$
	}
}
