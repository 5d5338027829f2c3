/* Stand-in for com.ibm.cics.core.model.builders.LibraryDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * LIBRARY definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.LibraryDefinitionType;
import com.ibm.cics.model.ILibraryDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class LibraryDefinitionBuilder extends CICSDefinitionBuilder {

	public LibraryDefinitionBuilder(String name, Long version, String dsname01, Long ranking) {
		super(LibraryDefinitionType.getInstance(), name);
		setVersion(version == null ? 0 : version.longValue());
		set(LibraryDefinitionType.DSNAME_01, dsname01);
		set(LibraryDefinitionType.RANKING, ranking);
	}

	public LibraryDefinitionBuilder(String name, Long version, String dsname01, Long ranking, ILibraryDefinition seed) {
		super(LibraryDefinitionType.getInstance(), name);
		setVersion(version == null ? 0 : version.longValue());
		set(LibraryDefinitionType.DSNAME_01, dsname01);
		set(LibraryDefinitionType.RANKING, ranking);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public LibraryDefinitionBuilder(SMConnectionRecord values) {
		super(LibraryDefinitionType.getInstance(), values);
	}

}
