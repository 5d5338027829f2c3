/* Stand-in for com.ibm.cics.core.model.CICSRegionGroupDefinitionReference (product bundle
 * com.ibm.cics.core.model): a reference to a CICS system group (region group) definition. */
package com.ibm.cics.core.model;

import java.util.Collections;

import com.ibm.cics.model.ICICSObjectContainer;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.ICICSRegionGroupDefinitionReference;
import com.ibm.cics.sm.comm.IPrimaryKey;

public class CICSRegionGroupDefinitionReference extends CICSObjectReference<ICICSRegionGroupDefinition> implements ICICSRegionGroupDefinitionReference {

	public CICSRegionGroupDefinitionReference(ICICSObjectContainer<?> container, IPrimaryKey key) {
		super(CICSRegionGroupDefinitionType.getInstance(), container, key);
	}

	public CICSRegionGroupDefinitionReference(ICICSObjectContainer<?> container, String name) {
		this(container, new CICSObjectPrimaryKey(CICSRegionDefinitionReference.contextOf(container),
				Collections.singletonMap(CICSRegionGroupDefinitionType.getInstance().getNameAttribute(), name)));
	}

	public String getGroup() {
		return getName();
	}
}
