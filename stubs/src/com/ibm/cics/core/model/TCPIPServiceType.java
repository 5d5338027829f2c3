/* Stand-in for com.ibm.cics.core.model.TCPIPServiceType (product bundle com.ibm.cics.core.model): the installed TCPIPSERVICE type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.ITCPIPService;

/**
 * Shared instance for TCPIPS exposing NAME and STATUS, the latter read from ENABLESTATUS.
 */
public class TCPIPServiceType extends AbstractCICSType<ITCPIPService> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICICSEnums.EnablementValue> STATUS = new CICSAttribute<ICICSEnums.EnablementValue>("status", "ENABLESTATUS", ICICSEnums.EnablementValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final TCPIPServiceType INSTANCE = new TCPIPServiceType();

	public static TCPIPServiceType getInstance() {
		return INSTANCE;
	}

	private TCPIPServiceType() {
		super(ITCPIPService.class, "TCPIPS"); //$NON-NLS-1$
	}
}
