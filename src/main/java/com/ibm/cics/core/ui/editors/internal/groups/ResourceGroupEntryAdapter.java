/*
 * Turns a resource group entry into a definition reference when its type is known, and into an
 * UnknownTypeEntry otherwise. In both cases the type, name and version are taken from the entry.
 */
package com.ibm.cics.core.ui.editors.internal.groups;

import com.ibm.cics.core.model.AbstractCICSDefinitionType;
import com.ibm.cics.core.model.CICSDefinitionReference;
import com.ibm.cics.core.model.CICSTypesRegistry;
import com.ibm.cics.model.ICICSDefinition;
import com.ibm.cics.model.ICICSDefinitionContainer;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IResourceGroupEntry;

/**
 * An adapter for a resource group entry.
 * 
 * This uses the CICSDefinitionReference for resources that are recognized and the
 * UnknownTypeEntry for resources that are not.
 */
public class ResourceGroupEntryAdapter implements GroupEntryAdapter {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2013 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Container that every created reference is attached to.
	 */
	private final ICICSDefinitionContainer container;

	public ResourceGroupEntryAdapter(ICICSDefinitionContainer container) {
		this.container = container;
	}

	public Object adaptGroupEntry(Object groupEntry) {
		IResourceGroupEntry entry = (IResourceGroupEntry) groupEntry;
		
		// The type is looked up by resource table name; null means it is not registered.
		ICICSType<? extends ICICSDefinition> type = CICSTypesRegistry.findForResourceTableName(entry.getDefinitionType());
		// Only AbstractCICSDefinitionType types can back a reference; any other type, and an
		// unregistered one, falls through to UnknownTypeEntry so the entry is still listed.
		if (type != null && type instanceof AbstractCICSDefinitionType) {
			return CICSDefinitionReference.create(type, container, entry.getDefinitionName(), entry.getDefinitionVersion());
		} else {
			return new UnknownTypeEntry(entry.getDefinitionType(), entry.getDefinitionName(), entry.getDefinitionVersion());
		}
	}
}
