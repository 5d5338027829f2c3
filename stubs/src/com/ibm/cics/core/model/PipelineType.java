/* Stand-in for com.ibm.cics.core.model.PipelineType (product bundle com.ibm.cics.core.model): the installed PIPELINE type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.IPipeline;

/**
 * Declares only NAME and STATUS, while the public PipelineType declares many more.
 */
public class PipelineType extends AbstractCICSType<IPipeline> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICICSEnums.EnablementValue> STATUS = new CICSAttribute<ICICSEnums.EnablementValue>("status", "ENABLESTATUS", ICICSEnums.EnablementValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final PipelineType INSTANCE = new PipelineType();

	public static PipelineType getInstance() {
		return INSTANCE;
	}

	private PipelineType() {
		super(IPipeline.class, "PIPELINE"); //$NON-NLS-1$
	}
}
