/* Stand-in for com.ibm.cics.core.model.TCPIPServiceDefinitionType (product bundle com.ibm.cics.core.model): the TCPIPSERVICE definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ITCPIPServiceDefinition;

/**
 * Shared definition type for TCPDEF with seven attribute constants; PROTOCOL, AUTHENTICATE and
 * ATTACHSEC default to HTTP, NO and LOCAL, and the rest default to null.
 */
public class TCPIPServiceDefinitionType extends AbstractCICSDefinitionType<ITCPIPServiceDefinition> {

	public static final CICSAttribute<Long> PORTNUMBER = new CICSAttribute<Long>("portnumber", "PORTNUMBER", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ITCPIPServiceDefinition.ProtocolValue> PROTOCOL = new CICSAttribute<ITCPIPServiceDefinition.ProtocolValue>("protocol", "PROTOCOL", ITCPIPServiceDefinition.ProtocolValue.class, ITCPIPServiceDefinition.ProtocolValue.HTTP); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> URM = new CICSAttribute<String>("urm", "URM", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> HOST = new CICSAttribute<String>("host", "HOST", String.class, null).maximumLength(116); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> TRANSACTION = new CICSAttribute<String>("transaction", "TRANSACTION", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ITCPIPServiceDefinition.AuthenticateValue> AUTHENTICATE = new CICSAttribute<ITCPIPServiceDefinition.AuthenticateValue>("authenticate", "AUTHENTICATE", ITCPIPServiceDefinition.AuthenticateValue.class, ITCPIPServiceDefinition.AuthenticateValue.NO); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ITCPIPServiceDefinition.AttachsecValue> ATTACHSEC = new CICSAttribute<ITCPIPServiceDefinition.AttachsecValue>("attachsec", "ATTACHSEC", ITCPIPServiceDefinition.AttachsecValue.class, ITCPIPServiceDefinition.AttachsecValue.LOCAL); //$NON-NLS-1$ //$NON-NLS-2$

	private static final TCPIPServiceDefinitionType INSTANCE = new TCPIPServiceDefinitionType();

	public static TCPIPServiceDefinitionType getInstance() {
		return INSTANCE;
	}

	private TCPIPServiceDefinitionType() {
		super(ITCPIPServiceDefinition.class, "TCPDEF"); //$NON-NLS-1$
	}
}
