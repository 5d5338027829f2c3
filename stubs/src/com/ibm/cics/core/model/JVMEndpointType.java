/* Stand-in for com.ibm.cics.core.model.JVMEndpointType (product bundle com.ibm.cics.core.model): the JVM endpoint type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.IJVMEndpoint;

/**
 * Declares only NAME, STATUS and JVM_SERVER, while the public JVMEndpointType declares many more
 * attributes of the JVMENDPT resource.
 */
public class JVMEndpointType extends AbstractCICSType<IJVMEndpoint> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICICSEnums.EnablementValue> STATUS = new CICSAttribute<ICICSEnums.EnablementValue>("status", "ENABLESTATUS", ICICSEnums.EnablementValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> JVM_SERVER = new CICSAttribute<String>("jvmServer", "JVMSERVER", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final JVMEndpointType INSTANCE = new JVMEndpointType();

	public static JVMEndpointType getInstance() {
		return INSTANCE;
	}

	private JVMEndpointType() {
		super(IJVMEndpoint.class, "JVMENDPT"); //$NON-NLS-1$
	}
}
