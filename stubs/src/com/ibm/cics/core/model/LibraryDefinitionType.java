/* Stand-in for com.ibm.cics.core.model.LibraryDefinitionType (product bundle com.ibm.cics.core.model): the LIBRARY definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ILibraryDefinition;

/**
 * Declares only RANKING and DSNAME_01, while the public class declares many more.
 */
public class LibraryDefinitionType extends AbstractCICSDefinitionType<ILibraryDefinition> {

	public static final CICSAttribute<Long> RANKING = new CICSAttribute<Long>("ranking", "RANKING", Long.class, Long.valueOf(50)); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DSNAME_01 = new CICSAttribute<String>("dsname01", "DSNAME01", String.class, null).maximumLength(44); //$NON-NLS-1$ //$NON-NLS-2$

	private static final LibraryDefinitionType INSTANCE = new LibraryDefinitionType();

	public static LibraryDefinitionType getInstance() {
		return INSTANCE;
	}

	private LibraryDefinitionType() {
		super(ILibraryDefinition.class, "LIBDEF"); //$NON-NLS-1$
	}
}
