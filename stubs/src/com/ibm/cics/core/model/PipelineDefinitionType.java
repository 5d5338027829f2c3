/* Stand-in for com.ibm.cics.core.model.PipelineDefinitionType (product bundle com.ibm.cics.core.model). */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IPipelineDefinition;

public class PipelineDefinitionType extends AbstractCICSType<IPipelineDefinition> {

	private static final PipelineDefinitionType INSTANCE = new PipelineDefinitionType();

	public static PipelineDefinitionType getInstance() {
		return INSTANCE;
	}

	private PipelineDefinitionType() {
		super(IPipelineDefinition.class, "PIPEDEF"); //$NON-NLS-1$
	}
}
