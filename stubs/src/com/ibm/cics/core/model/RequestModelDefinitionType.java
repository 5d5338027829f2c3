/* Stand-in for com.ibm.cics.core.model.RequestModelDefinitionType (product bundle com.ibm.cics.core.model): the REQUESTMODEL definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IRequestModelDefinition;

public class RequestModelDefinitionType extends AbstractCICSDefinitionType<IRequestModelDefinition> {

	public static final CICSAttribute<String> CORBASERVER = new CICSAttribute<String>("corbaserver", "CORBASERVER", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> TRANSID = new CICSAttribute<String>("transid", "TRANSID", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> BEANNAME = new CICSAttribute<String>("beanname", "BEANNAME", String.class, null).maximumLength(240); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> INTERFACE = new CICSAttribute<String>("interface", "INTERFACE", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> MODULE = new CICSAttribute<String>("module", "MODULE", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> OPERATION = new CICSAttribute<String>("operation", "OPERATION", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$

	private static final RequestModelDefinitionType INSTANCE = new RequestModelDefinitionType();

	public static RequestModelDefinitionType getInstance() {
		return INSTANCE;
	}

	private RequestModelDefinitionType() {
		super(IRequestModelDefinition.class, "RQMDEF"); //$NON-NLS-1$
	}
}
