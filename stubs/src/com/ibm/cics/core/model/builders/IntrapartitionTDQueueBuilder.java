/* Stand-in for com.ibm.cics.core.model.builders.IntrapartitionTDQueueBuilder (product bundle com.ibm.cics.core.model): a new
 * TDQUEUE definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.model.ITDQueueDefinition;

public class IntrapartitionTDQueueBuilder extends TDQueueDefinitionBuilder {

	public IntrapartitionTDQueueBuilder(String name, long version) {
		super(name, version, ITDQueueDefinition.TDQTypeValue.INTRA);
	}

}
