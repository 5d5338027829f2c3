/* Stand-in for com.ibm.cics.core.model.ProcessTypeDefinitionType (product bundle com.ibm.cics.core.model): the PROCESSTYPE definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IProcessTypeDefinition;

public class ProcessTypeDefinitionType extends AbstractCICSDefinitionType<IProcessTypeDefinition> {

	public static final CICSAttribute<String> FILE = new CICSAttribute<String>("file", "FILE", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> AUDITLOG = new CICSAttribute<String>("auditlog", "AUDITLOG", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<IProcessTypeDefinition.AuditlevelValue> AUDITLEVEL = new CICSAttribute<IProcessTypeDefinition.AuditlevelValue>("auditlevel", "AUDITLEVEL", IProcessTypeDefinition.AuditlevelValue.class, IProcessTypeDefinition.AuditlevelValue.OFF); //$NON-NLS-1$ //$NON-NLS-2$

	private static final ProcessTypeDefinitionType INSTANCE = new ProcessTypeDefinitionType();

	public static ProcessTypeDefinitionType getInstance() {
		return INSTANCE;
	}

	private ProcessTypeDefinitionType() {
		super(IProcessTypeDefinition.class, "PROCDEF"); //$NON-NLS-1$
	}
}
