/* Stand-in for com.ibm.cics.core.model.builders.PipelineDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * PIPELINE definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.PipelineDefinitionType;
import com.ibm.cics.model.IPipelineDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class PipelineDefinitionBuilder extends CICSDefinitionBuilder {

	public PipelineDefinitionBuilder(String name, long version, String configurationFile) {
		super(PipelineDefinitionType.getInstance(), name);
		setVersion(version);
		set(PipelineDefinitionType.CONFIGURATION_FILE, configurationFile);
	}

	public PipelineDefinitionBuilder(String name, long version, String configurationFile, IPipelineDefinition seed) {
		super(PipelineDefinitionType.getInstance(), name);
		setVersion(version);
		set(PipelineDefinitionType.CONFIGURATION_FILE, configurationFile);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public PipelineDefinitionBuilder(SMConnectionRecord values) {
		super(PipelineDefinitionType.getInstance(), values);
	}

}
