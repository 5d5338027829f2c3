/* Stand-in for com.ibm.cics.core.model.IPICConnectionDefinitionType (product bundle com.ibm.cics.core.model): the IPCONN definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IIPICConnectionDefinition;

public class IPICConnectionDefinitionType extends AbstractCICSDefinitionType<IIPICConnectionDefinition> {

	public static final CICSAttribute<String> APPLICATION_ID = new CICSAttribute<String>("applid", "APPLID", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> HOST = new CICSAttribute<String>("host", "HOST", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> PORT = new CICSAttribute<Long>("port", "PORT", Long.class, null).specialValue("NO", Long.valueOf(0)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	public static final CICSAttribute<Long> RECEIVECOUNT = new CICSAttribute<Long>("receivecount", "RECEIVECOUNT", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> SENDCOUNT = new CICSAttribute<Long>("sendcount", "SENDCOUNT", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> TCPIP_SERVICE = new CICSAttribute<String>("tcpipservice", "TCPIPSERVICE", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final IPICConnectionDefinitionType INSTANCE = new IPICConnectionDefinitionType();

	public static IPICConnectionDefinitionType getInstance() {
		return INSTANCE;
	}

	private IPICConnectionDefinitionType() {
		super(IIPICConnectionDefinition.class, "IPCONDEF"); //$NON-NLS-1$
	}
}
