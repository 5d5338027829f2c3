/* Stand-in for com.ibm.cics.core.model.internal.PipelineDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IPipelineDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IPipelineDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IPipelineDefinition;

public abstract class PipelineDefinition extends DelegatingObject implements IPipelineDefinition {

	protected PipelineDefinition(CICSObject handler) {
		super(handler);
	}
}
