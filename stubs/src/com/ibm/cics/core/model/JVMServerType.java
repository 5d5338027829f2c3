/* Stand-in for com.ibm.cics.core.model.JVMServerType (product bundle com.ibm.cics.core.model): the installed JVM server type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.IJVMServer;

/**
 * Declares only NAME and STATUS, while the public JVMServerType declares many more attributes of
 * the JVMSERV resource.
 */
public class JVMServerType extends AbstractCICSType<IJVMServer> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICICSEnums.EnablementValue> STATUS = new CICSAttribute<ICICSEnums.EnablementValue>("status", "ENABLESTATUS", ICICSEnums.EnablementValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final JVMServerType INSTANCE = new JVMServerType();

	public static JVMServerType getInstance() {
		return INSTANCE;
	}

	private JVMServerType() {
		super(IJVMServer.class, "JVMSERV"); //$NON-NLS-1$
	}
}
