/* Stand-in for com.ibm.cics.core.model.builders.PipelineURIMapDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * URIMAP definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.URIMapDefinitionType;
import com.ibm.cics.model.IURIMapDefinition;

public class PipelineURIMapDefinitionBuilder extends URIMapDefinitionBuilder {

	public PipelineURIMapDefinitionBuilder(String name, long version, String host, String path, String pipeline) {
		super(name, version, host, path, IURIMapDefinition.UsageValue.PIPELINE);
		set(URIMapDefinitionType.PIPELINE, pipeline);
	}

	public void setTransaction(String value) {
		set(URIMapDefinitionType.TRANSACTION, value);
	}

	public void setUserid(String value) {
		set(URIMapDefinitionType.USERID, value);
	}

	public void setWebservice(String value) {
		set(URIMapDefinitionType.WEBSERVICE, value);
	}

}
