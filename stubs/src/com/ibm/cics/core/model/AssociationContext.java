/* Stand-in helper (no product class the plug-in names): the context of objects listed as the members of another object (e.g. the groups of a CSD list), naming that object by its type and key, as the host's views give it. */
package com.ibm.cics.core.model;

import java.util.Objects;

import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.context.IAssociationContext;

public class AssociationContext implements IAssociationContext {

	private final String context;
	private final String parentType;
	private final IPrimaryKey parentKey;

	/**
	 * @param parentType the resource table name of the object whose members are listed
	 * @param parentKey its primary key
	 */
	public AssociationContext(String context, String parentType, IPrimaryKey parentKey) {
		this.context = context;
		this.parentType = parentType;
		this.parentKey = parentKey;
	}

	public String getContext() {
		return context;
	}

	public String getParentType() {
		return parentType;
	}

	public IPrimaryKey getParentKey() {
		return parentKey;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AssociationContext && Objects.equals(context, ((AssociationContext) o).context)
				&& Objects.equals(parentType, ((AssociationContext) o).parentType) && Objects.equals(parentKey, ((AssociationContext) o).parentKey);
	}

	@Override
	public int hashCode() {
		return Objects.hash(context, parentType, parentKey);
	}

	@Override
	public String toString() {
		return "AssociationContext[" + context + ", " + parentType + " " + parentKey + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
