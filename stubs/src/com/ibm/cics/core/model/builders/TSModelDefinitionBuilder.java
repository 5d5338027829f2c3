/* Stand-in for com.ibm.cics.core.model.builders.TSModelDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * TSMODEL definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.TSModelDefinitionType;
import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.ITSModelDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class TSModelDefinitionBuilder extends CICSDefinitionBuilder {

	public TSModelDefinitionBuilder(String name, long version) {
		super(TSModelDefinitionType.getInstance(), name);
		setVersion(version);
	}

	public TSModelDefinitionBuilder(String name, long version, ITSModelDefinition seed) {
		super(TSModelDefinitionType.getInstance(), name);
		setVersion(version);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public TSModelDefinitionBuilder(SMConnectionRecord values) {
		super(TSModelDefinitionType.getInstance(), values);
	}

	public void setLocation(ITSModelDefinition.LocationValue value) {
		set(TSModelDefinitionType.LOCATION, value);
	}

	public void setPrefix(String value) {
		set(TSModelDefinitionType.PREFIX, value);
	}

	public void setRecovery(ICICSEnums.YesNoValue value) {
		set(TSModelDefinitionType.RECOVERY, value);
	}

	public void setSecurity(ICICSEnums.YesNoValue value) {
		set(TSModelDefinitionType.SECURITY, value);
	}

}
