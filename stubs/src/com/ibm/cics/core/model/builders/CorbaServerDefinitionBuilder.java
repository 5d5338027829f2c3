/* Stand-in for com.ibm.cics.core.model.builders.CorbaServerDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * CORBASERVER definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.CorbaServerDefinitionType;
import com.ibm.cics.model.ICorbaServerDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class CorbaServerDefinitionBuilder extends CICSDefinitionBuilder {

	public CorbaServerDefinitionBuilder(String name, long version, String host, String unauthenticatedTcpipService) {
		super(CorbaServerDefinitionType.getInstance(), name);
		setVersion(version);
		set(CorbaServerDefinitionType.HOST, host);
		set(CorbaServerDefinitionType.UNAUTH, unauthenticatedTcpipService);
	}

	public CorbaServerDefinitionBuilder(String name, long version, String host, String unauthenticatedTcpipService, ICorbaServerDefinition seed) {
		super(CorbaServerDefinitionType.getInstance(), name);
		setVersion(version);
		set(CorbaServerDefinitionType.HOST, host);
		set(CorbaServerDefinitionType.UNAUTH, unauthenticatedTcpipService);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public CorbaServerDefinitionBuilder(SMConnectionRecord values) {
		super(CorbaServerDefinitionType.getInstance(), values);
	}

}
