/* Stand-in for com.ibm.cics.core.model.ResourceGroupEntryType (product bundle com.ibm.cics.core.model): the entries of resource groups. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IResourceGroupEntry;

public class ResourceGroupEntryType extends AbstractCICSType<IResourceGroupEntry> {

	public static final CICSAttribute<String> RESGROUP = new CICSAttribute<String>("resgroup", "RESGROUP", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DEFINITION_TYPE = new CICSAttribute<String>("definitionType", "DEFTYPE", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DEFINITION_NAME = new CICSAttribute<String>("definitionName", "DEFNAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> DEFINITION_VERSION = new CICSAttribute<Long>("definitionVersion", "DEFVER", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final ResourceGroupEntryType INSTANCE = new ResourceGroupEntryType();

	public static ResourceGroupEntryType getInstance() {
		return INSTANCE;
	}

	private ResourceGroupEntryType() {
		super(IResourceGroupEntry.class, "RESINGRP"); //$NON-NLS-1$
	}

	@Override
	public String getNameAttribute() {
		return "DEFNAME"; //$NON-NLS-1$
	}
}
