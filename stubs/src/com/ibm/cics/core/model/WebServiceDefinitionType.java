/* Stand-in for com.ibm.cics.core.model.WebServiceDefinitionType (product bundle com.ibm.cics.core.model). */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IWebServiceDefinition;

public class WebServiceDefinitionType extends AbstractCICSType<IWebServiceDefinition> {

	private static final WebServiceDefinitionType INSTANCE = new WebServiceDefinitionType();

	public static WebServiceDefinitionType getInstance() {
		return INSTANCE;
	}

	private WebServiceDefinitionType() {
		super(IWebServiceDefinition.class, "WEBSVDEF"); //$NON-NLS-1$
	}
}
