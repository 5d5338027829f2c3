/* Stand-in for com.ibm.cics.core.model.builders.ServerURIMapDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * URIMAP definition to create. The server URI maps (USAGE=SERVER), which deliver a file, a template or a program's answer. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.URIMapDefinitionType;
import com.ibm.cics.model.IURIMapDefinition;

public class ServerURIMapDefinitionBuilder extends URIMapDefinitionBuilder {

	protected ServerURIMapDefinitionBuilder(String name, long version, String host, String path) {
		super(name, version, host, path, IURIMapDefinition.UsageValue.SERVER);
	}

	public void setCharacterset(String value) {
		set(URIMapDefinitionType.CHARACTERSET, value);
	}

	public void setHFSFile(String value) {
		set(URIMapDefinitionType.HFS_FILE, value);
	}

	public void setHostcodepage(String value) {
		set(URIMapDefinitionType.HOSTCODEPAGE, value);
	}

	public void setMediatype(String value) {
		set(URIMapDefinitionType.MEDIATYPE, value);
	}

	public String getHFSFile() {
		return get(URIMapDefinitionType.HFS_FILE);
	}

}
