/* Stand-in for com.ibm.cics.core.model.EPAdapterInSetType (product bundle com.ibm.cics.core.model): the EP adapters of adapter sets. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IEPAdapterInSet;

public class EPAdapterInSetType extends AbstractCICSType<IEPAdapterInSet> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(32); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> EP_ADAPTER_SET = new CICSAttribute<String>("EPAdapterSet", "EPADAPTERSET", String.class, null).maximumLength(32); //$NON-NLS-1$ //$NON-NLS-2$

	private static final EPAdapterInSetType INSTANCE = new EPAdapterInSetType();

	public static EPAdapterInSetType getInstance() {
		return INSTANCE;
	}

	private EPAdapterInSetType() {
		super(IEPAdapterInSet.class, "EPAINSET"); //$NON-NLS-1$
	}
}
