/* Stand-in for com.ibm.cics.core.model.builders.ServerConverterURIMapDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * URIMAP definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.URIMapDefinitionType;

public class ServerConverterURIMapDefinitionBuilder extends ServerURIMapDefinitionBuilder {

	public ServerConverterURIMapDefinitionBuilder(String name, long version, String host, String path, String converter) {
		super(name, version, host, path);
		set(URIMapDefinitionType.CONVERTER, converter);
	}

}
