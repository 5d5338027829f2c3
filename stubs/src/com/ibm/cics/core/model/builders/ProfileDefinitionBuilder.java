/* Stand-in for com.ibm.cics.core.model.builders.ProfileDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * PROFILE definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.ProfileDefinitionType;
import com.ibm.cics.model.IProfileDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class ProfileDefinitionBuilder extends CICSDefinitionBuilder {

	public ProfileDefinitionBuilder(String name, long version) {
		super(ProfileDefinitionType.getInstance(), name);
		setVersion(version);
	}

	public ProfileDefinitionBuilder(String name, long version, IProfileDefinition seed) {
		super(ProfileDefinitionType.getInstance(), name);
		setVersion(version);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public ProfileDefinitionBuilder(SMConnectionRecord values) {
		super(ProfileDefinitionType.getInstance(), values);
	}

}
