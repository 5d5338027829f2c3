/* Stand-in for com.ibm.cics.core.model.JVMServerDefinitionType (product bundle com.ibm.cics.core.model). */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IJVMServerDefinition;

public class JVMServerDefinitionType extends AbstractCICSType<IJVMServerDefinition> {

	private static final JVMServerDefinitionType INSTANCE = new JVMServerDefinitionType();

	public static JVMServerDefinitionType getInstance() {
		return INSTANCE;
	}

	private JVMServerDefinitionType() {
		super(IJVMServerDefinition.class, "JVMSVDEF"); //$NON-NLS-1$
	}
}
