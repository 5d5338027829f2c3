/* Stand-in for com.ibm.cics.core.model.builders.JVMServerURIMapDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * URIMAP definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.URIMapDefinitionType;
import com.ibm.cics.model.IURIMapDefinition;

public class JVMServerURIMapDefinitionBuilder extends URIMapDefinitionBuilder {

	public JVMServerURIMapDefinitionBuilder(String name, long version, String host, String path, Long port) {
		super(name, version, host, path, IURIMapDefinition.UsageValue.JVMSERVER);
		set(URIMapDefinitionType.PORT, port);
	}

}
