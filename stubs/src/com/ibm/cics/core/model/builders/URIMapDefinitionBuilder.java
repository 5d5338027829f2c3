/* Stand-in for com.ibm.cics.core.model.builders.URIMapDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * URIMAP definition to create. The kinds of URI map (client, server, pipeline...) have their own builders. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.URIMapDefinitionType;
import com.ibm.cics.model.IURIMapDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class URIMapDefinitionBuilder extends CICSDefinitionBuilder {

	public URIMapDefinitionBuilder(String name, long version, String host, String path, IURIMapDefinition seed) {
		super(URIMapDefinitionType.getInstance(), name);
		setVersion(version);
		set(URIMapDefinitionType.HOST, host);
		set(URIMapDefinitionType.PATH, path);
		copy(seed);
	}

	protected URIMapDefinitionBuilder(String name, long version, String host, String path, IURIMapDefinition.UsageValue usage) {
		super(URIMapDefinitionType.getInstance(), name);
		setVersion(version);
		set(URIMapDefinitionType.HOST, host);
		set(URIMapDefinitionType.PATH, path);
		set(URIMapDefinitionType.USAGE, usage);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public URIMapDefinitionBuilder(SMConnectionRecord values) {
		super(URIMapDefinitionType.getInstance(), values);
	}

	public void setScheme(IURIMapDefinition.SchemeValue value) {
		set(URIMapDefinitionType.SCHEME, value);
	}

	public void setAuthenticate(IURIMapDefinition.AuthenticateValue value) {
		set(URIMapDefinitionType.AUTHENTICATE, value);
	}

}
