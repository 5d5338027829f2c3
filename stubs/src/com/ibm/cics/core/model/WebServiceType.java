/* Stand-in for com.ibm.cics.core.model.WebServiceType (product bundle com.ibm.cics.core.model): the installed WEBSERVICE type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.IWebService;

/**
 * Shared instance for WEBSERV; NAME allows 32 characters and STATUS reads ENABLESTATUS.
 */
public class WebServiceType extends AbstractCICSType<IWebService> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(32); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICICSEnums.EnablementValue> STATUS = new CICSAttribute<ICICSEnums.EnablementValue>("status", "ENABLESTATUS", ICICSEnums.EnablementValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final WebServiceType INSTANCE = new WebServiceType();

	public static WebServiceType getInstance() {
		return INSTANCE;
	}

	private WebServiceType() {
		super(IWebService.class, "WEBSERV"); //$NON-NLS-1$
	}
}
