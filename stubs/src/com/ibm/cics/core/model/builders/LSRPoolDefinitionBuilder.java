/* Stand-in for com.ibm.cics.core.model.builders.LSRPoolDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * LSRPOOL definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.LSRPoolDefinitionType;
import com.ibm.cics.model.ILSRPoolDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class LSRPoolDefinitionBuilder extends CICSDefinitionBuilder {

	public LSRPoolDefinitionBuilder(String name, Long version) {
		super(LSRPoolDefinitionType.getInstance(), name);
		setVersion(version == null ? 0 : version.longValue());
	}

	public LSRPoolDefinitionBuilder(String name, Long version, ILSRPoolDefinition seed) {
		super(LSRPoolDefinitionType.getInstance(), name);
		setVersion(version == null ? 0 : version.longValue());
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public LSRPoolDefinitionBuilder(SMConnectionRecord values) {
		super(LSRPoolDefinitionType.getInstance(), values);
	}

}
