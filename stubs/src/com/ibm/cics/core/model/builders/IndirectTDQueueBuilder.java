/* Stand-in for com.ibm.cics.core.model.builders.IndirectTDQueueBuilder (product bundle com.ibm.cics.core.model): a new
 * TDQUEUE definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.TDQueueDefinitionType;
import com.ibm.cics.model.ITDQueueDefinition;

public class IndirectTDQueueBuilder extends TDQueueDefinitionBuilder {

	public IndirectTDQueueBuilder(String name, long version, String indirectName) {
		super(name, version, ITDQueueDefinition.TDQTypeValue.INDIRECT);
		set(TDQueueDefinitionType.INDIRECTNAME, indirectName);
	}

}
