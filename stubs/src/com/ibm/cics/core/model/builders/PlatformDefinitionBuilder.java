/* Stand-in for com.ibm.cics.core.model.builders.PlatformDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * PLATFORM definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.PlatformDefinitionType;
import com.ibm.cics.model.IPlatformDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class PlatformDefinitionBuilder extends CICSDefinitionBuilder {

	public PlatformDefinitionBuilder(String name, String platformDirectory, String description) {
		super(PlatformDefinitionType.getInstance(), name);
		set(PlatformDefinitionType.PLATFORM_DIRECTORY, platformDirectory);
		setDescription(description);
	}

	public PlatformDefinitionBuilder(String name, String platformDirectory, String description, IPlatformDefinition seed) {
		super(PlatformDefinitionType.getInstance(), name);
		set(PlatformDefinitionType.PLATFORM_DIRECTORY, platformDirectory);
		setDescription(description);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public PlatformDefinitionBuilder(SMConnectionRecord values) {
		super(PlatformDefinitionType.getInstance(), values);
	}

}
