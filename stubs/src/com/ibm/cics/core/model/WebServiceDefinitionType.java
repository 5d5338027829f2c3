/* Stand-in for com.ibm.cics.core.model.WebServiceDefinitionType (product bundle com.ibm.cics.core.model): the WEBSERVICE definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.IWebServiceDefinition;

/**
 * Shared instance for WEBSVDEF; VALIDATION defaults to NO and the other four attributes to null,
 * with WSBIND, WSDLFILE and ARCHIVEFILE allowing 255 characters.
 */
public class WebServiceDefinitionType extends AbstractCICSDefinitionType<IWebServiceDefinition> {

	public static final CICSAttribute<String> PIPELINE = new CICSAttribute<String>("pipeline", "PIPELINE", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> WSBIND = new CICSAttribute<String>("wsbind", "WSBIND", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> WSDLFILE = new CICSAttribute<String>("wsdlfile", "WSDLFILE", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> ARCHIVEFILE = new CICSAttribute<String>("archivefile", "ARCHIVEFILE", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICICSEnums.YesNoValue> VALIDATION = new CICSAttribute<ICICSEnums.YesNoValue>("validation", "VALIDATION", ICICSEnums.YesNoValue.class, ICICSEnums.YesNoValue.NO); //$NON-NLS-1$ //$NON-NLS-2$

	private static final WebServiceDefinitionType INSTANCE = new WebServiceDefinitionType();

	public static WebServiceDefinitionType getInstance() {
		return INSTANCE;
	}

	private WebServiceDefinitionType() {
		super(IWebServiceDefinition.class, "WEBSVDEF"); //$NON-NLS-1$
	}
}
