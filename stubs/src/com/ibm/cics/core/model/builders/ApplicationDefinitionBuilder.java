/* Stand-in for com.ibm.cics.core.model.builders.ApplicationDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * APPLICATION definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.ApplicationDefinitionType;
import com.ibm.cics.model.IApplicationDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class ApplicationDefinitionBuilder extends CICSDefinitionBuilder implements IApplicationDefinition {

	public ApplicationDefinitionBuilder(String name, Long majorVersion, String applicationDirectory, Long minorVersion, Long microVersion, String bindingDirectory, String description, String platformDefinition) {
		super(ApplicationDefinitionType.getInstance(), name);
		set(ApplicationDefinitionType.MAJOR_VERSION, majorVersion);
		set(ApplicationDefinitionType.APPLICATION_DIRECTORY, applicationDirectory);
		set(ApplicationDefinitionType.MINOR_VERSION, minorVersion);
		set(ApplicationDefinitionType.MICRO_VERSION, microVersion);
		set(ApplicationDefinitionType.BINDING_DIRECTORY, bindingDirectory);
		setDescription(description);
		set(ApplicationDefinitionType.PLATFORM_DEFINITION, platformDefinition);
	}

	public ApplicationDefinitionBuilder(String name, Long majorVersion, String applicationDirectory, Long minorVersion, Long microVersion, String bindingDirectory, String description, String platformDefinition, IApplicationDefinition seed) {
		super(ApplicationDefinitionType.getInstance(), name);
		set(ApplicationDefinitionType.MAJOR_VERSION, majorVersion);
		set(ApplicationDefinitionType.APPLICATION_DIRECTORY, applicationDirectory);
		set(ApplicationDefinitionType.MINOR_VERSION, minorVersion);
		set(ApplicationDefinitionType.MICRO_VERSION, microVersion);
		set(ApplicationDefinitionType.BINDING_DIRECTORY, bindingDirectory);
		setDescription(description);
		set(ApplicationDefinitionType.PLATFORM_DEFINITION, platformDefinition);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public ApplicationDefinitionBuilder(SMConnectionRecord values) {
		super(ApplicationDefinitionType.getInstance(), values);
	}

	public String getDescription() {
		return get(ApplicationDefinitionType.DESCRIPTION);
	}

	public String getPlatformDefinition() {
		return get(ApplicationDefinitionType.PLATFORM_DEFINITION);
	}

	public Long getMajorVersion() {
		return get(ApplicationDefinitionType.MAJOR_VERSION);
	}

	public Long getMinorVersion() {
		return get(ApplicationDefinitionType.MINOR_VERSION);
	}

	public Long getMicroVersion() {
		return get(ApplicationDefinitionType.MICRO_VERSION);
	}

	public String getApplicationDirectory() {
		return get(ApplicationDefinitionType.APPLICATION_DIRECTORY);
	}

	public String getBindingDirectory() {
		return get(ApplicationDefinitionType.BINDING_DIRECTORY);
	}

}
