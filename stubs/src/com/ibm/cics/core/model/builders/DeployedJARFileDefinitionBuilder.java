/* Stand-in for com.ibm.cics.core.model.builders.DeployedJARFileDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * DEPLOYEDJARFILE definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.DeployedJARFileDefinitionType;
import com.ibm.cics.model.IDeployedJARFileDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class DeployedJARFileDefinitionBuilder extends CICSDefinitionBuilder {

	public DeployedJARFileDefinitionBuilder(String name, long version, String corbaServer, String hfsFile) {
		super(DeployedJARFileDefinitionType.getInstance(), name);
		setVersion(version);
		set(DeployedJARFileDefinitionType.CORBASERVER, corbaServer);
		set(DeployedJARFileDefinitionType.HFSFILE, hfsFile);
	}

	public DeployedJARFileDefinitionBuilder(String name, long version, String corbaServer, String hfsFile, IDeployedJARFileDefinition seed) {
		super(DeployedJARFileDefinitionType.getInstance(), name);
		setVersion(version);
		set(DeployedJARFileDefinitionType.CORBASERVER, corbaServer);
		set(DeployedJARFileDefinitionType.HFSFILE, hfsFile);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public DeployedJARFileDefinitionBuilder(SMConnectionRecord values) {
		super(DeployedJARFileDefinitionType.getInstance(), values);
	}

}
