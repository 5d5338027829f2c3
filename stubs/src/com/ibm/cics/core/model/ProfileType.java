/* Stand-in for com.ibm.cics.core.model.ProfileType (product bundle com.ibm.cics.core.model): the installed PROFILE type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IProfile;

public class ProfileType extends AbstractCICSType<IProfile> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final ProfileType INSTANCE = new ProfileType();

	public static ProfileType getInstance() {
		return INSTANCE;
	}

	private ProfileType() {
		super(IProfile.class, "PROFILE"); //$NON-NLS-1$
	}
}
