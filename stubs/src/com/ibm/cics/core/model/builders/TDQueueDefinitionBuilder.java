/* Stand-in for com.ibm.cics.core.model.builders.TDQueueDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * TDQUEUE definition to create. The kinds of transient data queue have their own builders. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.TDQueueDefinitionType;
import com.ibm.cics.model.ITDQueueDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class TDQueueDefinitionBuilder extends CICSDefinitionBuilder {

	public TDQueueDefinitionBuilder(String name, long version, ITDQueueDefinition seed) {
		super(TDQueueDefinitionType.getInstance(), name);
		setVersion(version);
		copy(seed);
	}

	protected TDQueueDefinitionBuilder(String name, long version, ITDQueueDefinition.TDQTypeValue queueType) {
		super(TDQueueDefinitionType.getInstance(), name);
		setVersion(version);
		set(TDQueueDefinitionType.TDQ_TYPE, queueType);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public TDQueueDefinitionBuilder(SMConnectionRecord values) {
		super(TDQueueDefinitionType.getInstance(), values);
	}

	public void setRemotename(String value) {
		set(TDQueueDefinitionType.REMOTENAME, value);
	}

	public void setRemotesystem(String value) {
		set(TDQueueDefinitionType.REMOTESYSTEM, value);
	}

}
