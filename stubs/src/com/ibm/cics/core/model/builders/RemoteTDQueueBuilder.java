/* Stand-in for com.ibm.cics.core.model.builders.RemoteTDQueueBuilder (product bundle com.ibm.cics.core.model): a new
 * TDQUEUE definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.TDQueueDefinitionType;
import com.ibm.cics.model.ITDQueueDefinition;

public class RemoteTDQueueBuilder extends TDQueueDefinitionBuilder {

	public RemoteTDQueueBuilder(String name, long version, String remoteSystem) {
		super(name, version, ITDQueueDefinition.TDQTypeValue.REMOTE);
		set(TDQueueDefinitionType.REMOTESYSTEM, remoteSystem);
	}

}
