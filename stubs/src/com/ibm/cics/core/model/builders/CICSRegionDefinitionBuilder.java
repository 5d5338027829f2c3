/* Stand-in for com.ibm.cics.core.model.builders.CICSRegionDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * CICSREGION definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.CICSRegionDefinitionType;
import com.ibm.cics.model.ICICSRegionDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class CICSRegionDefinitionBuilder extends CICSDefinitionBuilder {

	public CICSRegionDefinitionBuilder(String name, String applid, String sysid) {
		super(CICSRegionDefinitionType.getInstance(), name);
		set(CICSRegionDefinitionType.APPL_ID, applid);
		set(CICSRegionDefinitionType.SYS_ID, sysid);
	}

	public CICSRegionDefinitionBuilder(String name, String applid, String sysid, ICICSRegionDefinition seed) {
		super(CICSRegionDefinitionType.getInstance(), name);
		set(CICSRegionDefinitionType.APPL_ID, applid);
		set(CICSRegionDefinitionType.SYS_ID, sysid);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public CICSRegionDefinitionBuilder(SMConnectionRecord values) {
		super(CICSRegionDefinitionType.getInstance(), values);
	}

}
