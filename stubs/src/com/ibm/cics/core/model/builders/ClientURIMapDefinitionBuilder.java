/* Stand-in for com.ibm.cics.core.model.builders.ClientURIMapDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * URIMAP definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.URIMapDefinitionType;
import com.ibm.cics.model.IURIMapDefinition;

public class ClientURIMapDefinitionBuilder extends URIMapDefinitionBuilder {

	public ClientURIMapDefinitionBuilder(String name, long version, String host, String path, Long port, IURIMapDefinition.AuthenticateValue authenticate) {
		super(name, version, host, path, IURIMapDefinition.UsageValue.CLIENT);
		set(URIMapDefinitionType.PORT, port);
		set(URIMapDefinitionType.AUTHENTICATE, authenticate);
	}

	public ClientURIMapDefinitionBuilder(String name, long version, String host, String path, IURIMapDefinition.AuthenticateValue authenticate) {
		super(name, version, host, path, IURIMapDefinition.UsageValue.CLIENT);
		set(URIMapDefinitionType.AUTHENTICATE, authenticate);
	}

}
