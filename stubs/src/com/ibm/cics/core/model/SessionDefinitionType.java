/* Stand-in for com.ibm.cics.core.model.SessionDefinitionType (product bundle com.ibm.cics.core.model): the SESSIONS definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ISessionDefinition;

public class SessionDefinitionType extends AbstractCICSDefinitionType<ISessionDefinition> {

	public static final CICSAttribute<String> CONNECTION = new CICSAttribute<String>("connection", "CONNECTION", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$

	private static final SessionDefinitionType INSTANCE = new SessionDefinitionType();

	public static SessionDefinitionType getInstance() {
		return INSTANCE;
	}

	private SessionDefinitionType() {
		super(ISessionDefinition.class, "SESSDEF"); //$NON-NLS-1$
	}
}
