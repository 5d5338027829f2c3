/* Stand-in for com.ibm.cics.core.model.ProcessTypeType (product bundle com.ibm.cics.core.model): the installed PROCESSTYPE type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.IProcessType;

public class ProcessTypeType extends AbstractCICSType<IProcessType> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICICSEnums.EnablementValue> STATUS = new CICSAttribute<ICICSEnums.EnablementValue>("status", "ENABLESTATUS", ICICSEnums.EnablementValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final ProcessTypeType INSTANCE = new ProcessTypeType();

	public static ProcessTypeType getInstance() {
		return INSTANCE;
	}

	private ProcessTypeType() {
		super(IProcessType.class, "PROCTYP"); //$NON-NLS-1$
	}
}
