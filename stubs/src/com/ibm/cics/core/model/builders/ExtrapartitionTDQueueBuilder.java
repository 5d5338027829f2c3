/* Stand-in for com.ibm.cics.core.model.builders.ExtrapartitionTDQueueBuilder (product bundle com.ibm.cics.core.model): a new
 * TDQUEUE definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.TDQueueDefinitionType;
import com.ibm.cics.model.ITDQueueDefinition;

public class ExtrapartitionTDQueueBuilder extends TDQueueDefinitionBuilder {

	public ExtrapartitionTDQueueBuilder(String name, long version, String ddname) {
		super(name, version, ITDQueueDefinition.TDQTypeValue.EXTRA);
		set(TDQueueDefinitionType.DDNAME, ddname);
	}

}
