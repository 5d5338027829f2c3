/* Stand-in for com.ibm.cics.core.model.builders.ServerHFSFileURIMapDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * URIMAP definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.URIMapDefinitionType;

public class ServerHFSFileURIMapDefinitionBuilder extends ServerURIMapDefinitionBuilder {

	public ServerHFSFileURIMapDefinitionBuilder(String name, long version, String host, String path, String hfsFile) {
		super(name, version, host, path);
		set(URIMapDefinitionType.HFS_FILE, hfsFile);
	}

}
