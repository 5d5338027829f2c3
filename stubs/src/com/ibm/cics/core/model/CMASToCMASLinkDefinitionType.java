/* Stand-in for com.ibm.cics.core.model.CMASToCMASLinkDefinitionType (product bundle com.ibm.cics.core.model): the CMAS to CMAS link definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICMASToCMASLinkDefinition;

public class CMASToCMASLinkDefinitionType extends AbstractCICSType<ICMASToCMASLinkDefinition> {

	public static final CICSAttribute<String> TARGETNAME = new CICSAttribute<String>("targetname", "TARGETNAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> TARGETAPPL = new CICSAttribute<String>("targetappl", "TARGETAPPL", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> SYSID = new CICSAttribute<String>("sysid", "SYSID", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICMASToCMASLinkDefinition.ProtocolValue> PROTOCOL = new CICSAttribute<ICMASToCMASLinkDefinition.ProtocolValue>("protocol", "PROTOCOL", ICMASToCMASLinkDefinition.ProtocolValue.class, ICMASToCMASLinkDefinition.ProtocolValue.LU62); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> SENDBUF = new CICSAttribute<Long>("sendbuf", "SENDBUF", Long.class, Long.valueOf(4060)); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> RECVBUF = new CICSAttribute<Long>("recvbuf", "RECVBUF", Long.class, Long.valueOf(4060)); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> SENDPFX = new CICSAttribute<String>("sendpfx", "SENDPFX", String.class, null).maximumLength(2); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> RECVPFX = new CICSAttribute<String>("recvpfx", "RECVPFX", String.class, null).maximumLength(2); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> SECATTACH = new CICSAttribute<String>("secattach", "SECATTACH", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DESCRIPTION = new CICSAttribute<String>("description", "DESCRIPTION", String.class, null).maximumLength(58); //$NON-NLS-1$ //$NON-NLS-2$

	private static final CMASToCMASLinkDefinitionType INSTANCE = new CMASToCMASLinkDefinitionType();

	public static CMASToCMASLinkDefinitionType getInstance() {
		return INSTANCE;
	}

	private CMASToCMASLinkDefinitionType() {
		super(ICMASToCMASLinkDefinition.class, "CMTCMDEF"); //$NON-NLS-1$
	}

	@Override
	public String getNameAttribute() {
		return "TARGETNAME"; //$NON-NLS-1$
	}
}
