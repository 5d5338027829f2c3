/* Stand-in for com.ibm.cics.core.model.PipelineDefinitionType (product bundle com.ibm.cics.core.model): the PIPELINE definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IPipelineDefinition;

/**
 * Declares only CONFIGURATION_FILE, while the public class declares more.
 */
public class PipelineDefinitionType extends AbstractCICSDefinitionType<IPipelineDefinition> {

	public static final CICSAttribute<String> CONFIGURATION_FILE = new CICSAttribute<String>("configurationFile", "CONFIGFILE", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$

	private static final PipelineDefinitionType INSTANCE = new PipelineDefinitionType();

	public static PipelineDefinitionType getInstance() {
		return INSTANCE;
	}

	private PipelineDefinitionType() {
		super(IPipelineDefinition.class, "PIPEDEF"); //$NON-NLS-1$
	}
}
