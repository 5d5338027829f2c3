/* Stand-in for com.ibm.cics.core.model.builders.AtomURIMapDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * URIMAP definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.URIMapDefinitionType;
import com.ibm.cics.model.IURIMapDefinition;

public class AtomURIMapDefinitionBuilder extends URIMapDefinitionBuilder {

	public AtomURIMapDefinitionBuilder(String name, long version, String host, String path, String atomService) {
		super(name, version, host, path, IURIMapDefinition.UsageValue.ATOM);
		set(URIMapDefinitionType.ATOMSERVICE, atomService);
	}

}
