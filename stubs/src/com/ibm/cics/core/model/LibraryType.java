/* Stand-in for com.ibm.cics.core.model.LibraryType (product bundle com.ibm.cics.core.model): the installed LIBRARY type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.ILibrary;

/**
 * Declares only NAME and STATUS, while the public LibraryType declares many more.
 */
public class LibraryType extends AbstractCICSType<ILibrary> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICICSEnums.EnablementValue> STATUS = new CICSAttribute<ICICSEnums.EnablementValue>("status", "ENABLESTATUS", ICICSEnums.EnablementValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final LibraryType INSTANCE = new LibraryType();

	public static LibraryType getInstance() {
		return INSTANCE;
	}

	private LibraryType() {
		super(ILibrary.class, "LIBRARY"); //$NON-NLS-1$
	}
}
