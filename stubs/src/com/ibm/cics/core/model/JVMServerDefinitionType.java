/* Stand-in for com.ibm.cics.core.model.JVMServerDefinitionType (product bundle com.ibm.cics.core.model): the JVMSERVER definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.IJVMServerDefinition;

/**
 * Declares only three attributes, while the public JVMServerDefinitionType declares many more of
 * the JVMSVDEF definition.
 */
public class JVMServerDefinitionType extends AbstractCICSDefinitionType<IJVMServerDefinition> {

	public static final CICSAttribute<String> JVM_PROFILE = new CICSAttribute<String>("jvmProfile", "JVMPROFILE", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICICSEnums.EnablementValue> ENABLED_STATUS = new CICSAttribute<ICICSEnums.EnablementValue>("enabledStatus", "STATUS", ICICSEnums.EnablementValue.class, ICICSEnums.EnablementValue.ENABLED); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> LE_RUNTIME_OPTIONS_PROGRAM = new CICSAttribute<String>("leRuntimeOptionsProgram", "LERUNOPTS", String.class, "DFHAXRO").maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	private static final JVMServerDefinitionType INSTANCE = new JVMServerDefinitionType();

	public static JVMServerDefinitionType getInstance() {
		return INSTANCE;
	}

	private JVMServerDefinitionType() {
		super(IJVMServerDefinition.class, "JVMSVDEF"); //$NON-NLS-1$
	}
}
