/* Stand-in for com.ibm.cics.core.model.builders.ServerProgramURIMapDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * URIMAP definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.URIMapDefinitionType;

public class ServerProgramURIMapDefinitionBuilder extends ServerURIMapDefinitionBuilder {

	public ServerProgramURIMapDefinitionBuilder(String name, long version, String host, String path, String program) {
		super(name, version, host, path);
		set(URIMapDefinitionType.PROGRAM, program);
	}

}
