/* Stand-in for com.ibm.cics.core.model.SystemParameterType (product bundle com.ibm.cics.core.model): the system parameter type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ISystemParameter;

/**
 * Shared instance for SYSPARM whose name attribute is KEYWORD.
 */
public class SystemParameterType extends AbstractCICSType<ISystemParameter> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "KEYWORD", String.class, null).maximumLength(32); //$NON-NLS-1$ //$NON-NLS-2$

	private static final SystemParameterType INSTANCE = new SystemParameterType();

	public static SystemParameterType getInstance() {
		return INSTANCE;
	}

	private SystemParameterType() {
		super(ISystemParameter.class, "SYSPARM"); //$NON-NLS-1$
	}

	@Override
	public String getNameAttribute() {
		return "KEYWORD"; //$NON-NLS-1$
	}
}
