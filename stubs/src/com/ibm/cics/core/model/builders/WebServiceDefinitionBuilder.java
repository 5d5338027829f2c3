/* Stand-in for com.ibm.cics.core.model.builders.WebServiceDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * WEBSERVICE definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.WebServiceDefinitionType;
import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.IWebServiceDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

/**
 * Builds a new web service definition with a name, version, pipeline and WSBIND, optionally
 * copying a seed's values, or from a record; its setters and getters pass straight to set and get
 * by attribute.
 */
public class WebServiceDefinitionBuilder extends CICSDefinitionBuilder {

	public WebServiceDefinitionBuilder(String name, long version, String pipeline, String wsbind) {
		super(WebServiceDefinitionType.getInstance(), name);
		setVersion(version);
		set(WebServiceDefinitionType.PIPELINE, pipeline);
		set(WebServiceDefinitionType.WSBIND, wsbind);
	}

	public WebServiceDefinitionBuilder(String name, long version, String pipeline, String wsbind, IWebServiceDefinition seed) {
		super(WebServiceDefinitionType.getInstance(), name);
		setVersion(version);
		set(WebServiceDefinitionType.PIPELINE, pipeline);
		set(WebServiceDefinitionType.WSBIND, wsbind);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public WebServiceDefinitionBuilder(SMConnectionRecord values) {
		super(WebServiceDefinitionType.getInstance(), values);
	}

	public void setArchivefile(String value) {
		set(WebServiceDefinitionType.ARCHIVEFILE, value);
	}

	public void setValidation(ICICSEnums.YesNoValue value) {
		set(WebServiceDefinitionType.VALIDATION, value);
	}

	public void setWsdlfile(String value) {
		set(WebServiceDefinitionType.WSDLFILE, value);
	}

	public String getArchivefile() {
		return get(WebServiceDefinitionType.ARCHIVEFILE);
	}

	public String getPipeline() {
		return get(WebServiceDefinitionType.PIPELINE);
	}

	public String getWsbind() {
		return get(WebServiceDefinitionType.WSBIND);
	}

	public String getWsdlfile() {
		return get(WebServiceDefinitionType.WSDLFILE);
	}

}
