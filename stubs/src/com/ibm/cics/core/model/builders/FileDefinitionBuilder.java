/* Stand-in for com.ibm.cics.core.model.builders.FileDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * FILE definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.FileDefinitionType;
import com.ibm.cics.model.IFileDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class FileDefinitionBuilder extends CICSDefinitionBuilder {

	public FileDefinitionBuilder(String name, Long version) {
		super(FileDefinitionType.getInstance(), name);
		setVersion(version == null ? 0 : version.longValue());
	}

	public FileDefinitionBuilder(String name, Long version, IFileDefinition seed) {
		super(FileDefinitionType.getInstance(), name);
		setVersion(version == null ? 0 : version.longValue());
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public FileDefinitionBuilder(SMConnectionRecord values) {
		super(FileDefinitionType.getInstance(), values);
	}

	public void setDsname(String value) {
		set(FileDefinitionType.DSNAME, value);
	}

	public void setRemotename(String value) {
		set(FileDefinitionType.REMOTENAME, value);
	}

	public void setRemotesystem(String value) {
		set(FileDefinitionType.REMOTESYSTEM, value);
	}

}
