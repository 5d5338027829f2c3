/* Stand-in for com.ibm.cics.core.model.builders.ServerTemplateURIMapDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * URIMAP definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.URIMapDefinitionType;

public class ServerTemplateURIMapDefinitionBuilder extends ServerURIMapDefinitionBuilder {

	public ServerTemplateURIMapDefinitionBuilder(String name, long version, String host, String path, String templateName) {
		super(name, version, host, path);
		set(URIMapDefinitionType.TEMPLATE_NAME, templateName);
	}

}
