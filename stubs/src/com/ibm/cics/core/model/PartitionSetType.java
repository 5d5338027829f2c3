/* Stand-in for com.ibm.cics.core.model.PartitionSetType (product bundle com.ibm.cics.core.model): the installed PARTITIONSET type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IPartitionSet;

public class PartitionSetType extends AbstractCICSType<IPartitionSet> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final PartitionSetType INSTANCE = new PartitionSetType();

	public static PartitionSetType getInstance() {
		return INSTANCE;
	}

	private PartitionSetType() {
		super(IPartitionSet.class, "PARTITION"); //$NON-NLS-1$
	}
}
