/* Stand-in for com.ibm.cics.core.model.ProfileDefinitionType (product bundle com.ibm.cics.core.model): the PROFILE definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IProfileDefinition;

public class ProfileDefinitionType extends AbstractCICSDefinitionType<IProfileDefinition> {

	private static final ProfileDefinitionType INSTANCE = new ProfileDefinitionType();

	public static ProfileDefinitionType getInstance() {
		return INSTANCE;
	}

	private ProfileDefinitionType() {
		super(IProfileDefinition.class, "PROFDEF"); //$NON-NLS-1$
	}
}
