/* Stand-in for com.ibm.cics.core.model.RequestModelType (product bundle com.ibm.cics.core.model): the installed REQUESTMODEL type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IRequestModel;

public class RequestModelType extends AbstractCICSType<IRequestModel> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final RequestModelType INSTANCE = new RequestModelType();

	public static RequestModelType getInstance() {
		return INSTANCE;
	}

	private RequestModelType() {
		super(IRequestModel.class, "RQMODEL"); //$NON-NLS-1$
	}
}
