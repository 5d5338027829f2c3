/* Stand-in for com.ibm.cics.core.model.SecurityRequestRecordingType (product bundle com.ibm.cics.core.model): the security request recording type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ISecurityRequestRecording;

public class SecurityRequestRecordingType extends AbstractCICSType<ISecurityRequestRecording> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final SecurityRequestRecordingType INSTANCE = new SecurityRequestRecordingType();

	public static SecurityRequestRecordingType getInstance() {
		return INSTANCE;
	}

	private SecurityRequestRecordingType() {
		super(ISecurityRequestRecording.class, "SECRECRD"); //$NON-NLS-1$
	}
}
