/* Stand-in for com.ibm.cics.core.model.ProgramDefinitionType (product bundle com.ibm.cics.core.model): the PROGRAM definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IProgramDefinition;

public class ProgramDefinitionType extends AbstractCICSDefinitionType<IProgramDefinition> {

	public static final CICSAttribute<IProgramDefinition.JvmValue> JVM = new CICSAttribute<IProgramDefinition.JvmValue>("jvm", "JVM", IProgramDefinition.JvmValue.class, IProgramDefinition.JvmValue.NO); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> JVMCLASS = new CICSAttribute<String>("jvmclass", "JVMCLASS", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> JVMSERVER = new CICSAttribute<String>("jvmserver", "JVMSERVER", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> JVMPROFILE = new CICSAttribute<String>("jvmprofile", "JVMPROFILE", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> REMOTENAME = new CICSAttribute<String>("remotename", "REMOTENAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> REMOTESYSTEM = new CICSAttribute<String>("remotesystem", "REMOTESYSTEM", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<IProgramDefinition.ConcurrencyValue> CONCURRENCY = new CICSAttribute<IProgramDefinition.ConcurrencyValue>("concurrency", "CONCURRENCY", IProgramDefinition.ConcurrencyValue.class, IProgramDefinition.ConcurrencyValue.QUASIRENT); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<IProgramDefinition.ExeckeyValue> EXECKEY = new CICSAttribute<IProgramDefinition.ExeckeyValue>("execkey", "EXECKEY", IProgramDefinition.ExeckeyValue.class, IProgramDefinition.ExeckeyValue.USER); //$NON-NLS-1$ //$NON-NLS-2$

	private static final ProgramDefinitionType INSTANCE = new ProgramDefinitionType();

	public static ProgramDefinitionType getInstance() {
		return INSTANCE;
	}

	private ProgramDefinitionType() {
		super(IProgramDefinition.class, "PROGDEF"); //$NON-NLS-1$
	}
}
