/* Stand-in for com.ibm.cics.core.model.builders.CICSRegionGroupDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * CICSREGIONGROUP definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.CICSRegionGroupDefinitionType;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class CICSRegionGroupDefinitionBuilder extends CICSDefinitionBuilder {

	public CICSRegionGroupDefinitionBuilder(String name) {
		super(CICSRegionGroupDefinitionType.getInstance(), name);
	}

	public CICSRegionGroupDefinitionBuilder(String name, ICICSRegionGroupDefinition seed) {
		super(CICSRegionGroupDefinitionType.getInstance(), name);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public CICSRegionGroupDefinitionBuilder(SMConnectionRecord values) {
		super(CICSRegionGroupDefinitionType.getInstance(), values);
	}

}
