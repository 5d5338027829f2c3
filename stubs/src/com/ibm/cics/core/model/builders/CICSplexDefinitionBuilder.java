/* Stand-in for com.ibm.cics.core.model.builders.CICSplexDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * CICSPLEX definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.CICSplexDefinitionType;
import com.ibm.cics.model.ICICSplexDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class CICSplexDefinitionBuilder extends CICSDefinitionBuilder {

	public CICSplexDefinitionBuilder(String name) {
		super(CICSplexDefinitionType.getInstance(), name);
	}

	public CICSplexDefinitionBuilder(String name, ICICSplexDefinition seed) {
		super(CICSplexDefinitionType.getInstance(), name);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public CICSplexDefinitionBuilder(SMConnectionRecord values) {
		super(CICSplexDefinitionType.getInstance(), values);
	}

}
