/* Stand-in for com.ibm.cics.core.model.CICSRegionDefinitionReference (product bundle
 * com.ibm.cics.core.model): a reference to a CICS system (region) definition. */
package com.ibm.cics.core.model;

import java.util.Collections;

import com.ibm.cics.core.model.internal.ModelContainer;
import com.ibm.cics.model.ICICSObjectContainer;
import com.ibm.cics.model.ICICSRegionDefinition;
import com.ibm.cics.model.ICICSRegionDefinitionReference;
import com.ibm.cics.sm.comm.IPrimaryKey;

public class CICSRegionDefinitionReference extends CICSObjectReference<ICICSRegionDefinition> implements ICICSRegionDefinitionReference {

	public CICSRegionDefinitionReference(ICICSObjectContainer<?> container, IPrimaryKey key) {
		super(CICSRegionDefinitionType.getInstance(), container, key);
	}

	/** The reference to the region definition of this name in the container's CICSplex. */
	public CICSRegionDefinitionReference(ICICSObjectContainer<?> container, String name) {
		this(container, new CICSObjectPrimaryKey(contextOf(container),
				Collections.singletonMap(CICSRegionDefinitionType.getInstance().getNameAttribute(), name)));
	}

	static com.ibm.cics.sm.comm.IContext contextOf(ICICSObjectContainer<?> container) {
		return container instanceof ModelContainer ? new Context(((ModelContainer) container).getContextName()) : new Context(null);
	}
}
