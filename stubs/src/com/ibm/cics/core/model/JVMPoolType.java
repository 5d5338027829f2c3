/* Stand-in for com.ibm.cics.core.model.JVMPoolType (product bundle com.ibm.cics.core.model): the JVM pool type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IJVMPool;

public class JVMPoolType extends AbstractCICSType<IJVMPool> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final JVMPoolType INSTANCE = new JVMPoolType();

	public static JVMPoolType getInstance() {
		return INSTANCE;
	}

	private JVMPoolType() {
		super(IJVMPool.class, "JVMPOOL"); //$NON-NLS-1$
	}
}
