/* Stand-in for com.ibm.cics.core.model.internal.DeployedJARFileDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IDeployedJARFileDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IDeployedJARFileDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IDeployedJARFileDefinition;

public abstract class DeployedJARFileDefinition extends DelegatingObject implements IDeployedJARFileDefinition {

	protected DeployedJARFileDefinition(CICSObject handler) {
		super(handler);
	}
}
