/* Stand-in helper (no product class the plug-in names): the context of the definitions in one resource group of a CICSplex's data repository, as the host's views give it when a resource group is chosen. */
package com.ibm.cics.core.model;

import java.util.Objects;

import com.ibm.cics.sm.comm.IDefinitionContext;

public class DefinitionContext implements IDefinitionContext {

	private final String context;
	private final String resourceGroup;

	public DefinitionContext(String context, String resourceGroup) {
		this.context = context;
		this.resourceGroup = resourceGroup;
	}

	public String getContext() {
		return context;
	}

	public String getResourceGroup() {
		return resourceGroup;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DefinitionContext && Objects.equals(context, ((DefinitionContext) o).context)
				&& Objects.equals(resourceGroup, ((DefinitionContext) o).resourceGroup);
	}

	@Override
	public int hashCode() {
		return Objects.hash(context, resourceGroup);
	}

	@Override
	public String toString() {
		return "DefinitionContext[" + context + ", " + resourceGroup + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
