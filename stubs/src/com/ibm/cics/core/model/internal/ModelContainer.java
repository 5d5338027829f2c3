/* Stand-in for the containers of the product bundle com.ibm.cics.core.model: the objects of one context
 * (a CICSplex, or a CMAS for a null context), optionally of one scope (a region or region group). One
 * class answers all the container kinds: the CMAS's objects, the CPSM definitions and the data
 * repository of a CICSplex, a region's installed resources and its CSD. */
package com.ibm.cics.core.model.internal;

import java.util.Objects;

import com.ibm.cics.core.model.CICSObjectReference;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.FilteredContext;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.model.CICSActionException;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSDefinitionContainer;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectReference;
import com.ibm.cics.model.ICICSObjectSet;
import com.ibm.cics.model.ICICSResourceContainer;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ICPSMDefinitionContainer;
import com.ibm.cics.model.ICPSMManagerContainer;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.IScopedContext;

public class ModelContainer implements ICPSMManagerContainer, ICPSMDefinitionContainer, ICICSDefinitionContainer, ICICSResourceContainer {

	private final ICPSM cpsm;
	private final String context;
	private final String scope;

	public ModelContainer(ICPSM cpsm, String context, String scope) {
		this.cpsm = cpsm;
		this.context = context;
		this.scope = scope;
	}

	public ModelContainer(ICPSM cpsm, IContext context) {
		this(cpsm, context == null ? null : context.getContext(), context instanceof IScopedContext ? ((IScopedContext) context).getScope() : null);
	}

	public ICPSM getCPSM() {
		return cpsm;
	}

	public String getContextName() {
		return context;
	}

	public String getScope() {
		return scope;
	}

	/** The context requests about this container's objects go to. */
	public IContext getIContext() {
		return scope == null ? new com.ibm.cics.core.model.Context(context) : new ScopedContext(context, scope);
	}

	/** The same container over another ICPSM. */
	public ModelContainer withCPSM(ICPSM other) {
		return new ModelContainer(other, context, scope);
	}

	@SuppressWarnings("unchecked")
	public <O extends ICICSObject> O resolve(ICICSObjectReference<O> reference) throws CICSActionException {
		IPrimaryKey key;
		if (reference instanceof CICSObjectReference<?>) {
			key = ((CICSObjectReference<?>) reference).getPrimaryKey();
		} else {
			key = CICSObjectReference.keyOf(reference, getIContext());
		}
		try {
			ICICSObject object = cpsm.get2(reference.getCICSType(), key);
			if (object == null) {
				throw new CICSActionException(reference.getDescription() + " does not exist"); //$NON-NLS-1$
			}
			return (O) object;
		} catch (CICSSystemManagerException e) {
			throw new CICSActionException(e.getMessage(), e);
		}
	}

	public <O extends ICICSObject> ICICSObjectSet<O> getCICSObjectSet(ICICSType<O> type) {
		return new ObjectSet<O>(this, type, getIContext());
	}

	/** The set of the members of a group object (the entries naming them), or null for other objects. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ICICSObjectSet<?> getGroupMembers(CICSObject group) {
		GroupMembership membership = GroupMembership.forGroupType(group.getType());
		if (membership == null) {
			return null;
		}
		ICICSType entryType = membership.getEntryType();
		FilteredContext filtered = new FilteredContext(group.getPrimaryKey().getParentContext());
		ICICSAttribute attribute = entryType.findAttributeByCicsName(membership.getGroupAttribute());
		filtered.setAttributeValue(attribute, group.getName());
		return new ObjectSet(this, entryType, filtered);
	}

	public String getDescription() {
		return scope == null ? String.valueOf(context) : context + "/" + scope; //$NON-NLS-1$
	}

	public ICPSMDefinitionContainer getCPSMDefinitionContainer() {
		return new ModelContainer(cpsm, context, null);
	}

	public ICICSDefinitionContainer getDREP() {
		return new ModelContainer(cpsm, context, null);
	}

	public ICICSResourceContainer getCICSRegion() {
		return this;
	}

	public ICICSDefinitionContainer getCSDCICSDefinitionContainer() {
		return this;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ModelContainer && ((ModelContainer) o).cpsm == cpsm && Objects.equals(((ModelContainer) o).context, context)
				&& Objects.equals(((ModelContainer) o).scope, scope);
	}

	@Override
	public int hashCode() {
		return Objects.hash(context, scope);
	}

	@Override
	public String toString() {
		return "ModelContainer[" + getDescription() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
