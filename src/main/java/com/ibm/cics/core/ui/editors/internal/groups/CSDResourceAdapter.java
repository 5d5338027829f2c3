/*
 * Turns each CSD group entry into something the tree can show. If the entry's definition type maps
 * to a known definition type, it becomes a definition reference resolved in the given container.
 * Otherwise it becomes an UnknownTypeEntry that carries the raw type text and the name.
 */
package com.ibm.cics.core.ui.editors.internal.groups;

import com.ibm.cics.core.model.AbstractCICSDefinitionType;
import com.ibm.cics.core.model.CICSDefinitionReference;
import com.ibm.cics.core.model.CSDResourceHelper;
import com.ibm.cics.model.ICICSDefinition;
import com.ibm.cics.model.ICICSDefinitionContainer;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ICSDResourceDefinition;

/**
 * Adapter to convert CSD resource group entries into their corresponding CICS Object References
 */
public class CSDResourceAdapter implements GroupEntryAdapter {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor 5655-Y04 (c) Copyright Sample Vendor Ltd. 2009, 2021 All Rights Reserved. US Government Users Restricted Rights - Use,"
		+ " duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$
	
	private final ICICSDefinitionContainer container;

	public CSDResourceAdapter(ICICSDefinitionContainer container) {
		this.container = container;
	}

	@Override
	public Object adaptGroupEntry(Object groupEntry) {
		// Assumes entries are ICSDResourceDefinition; any other object throws ClassCastException.
		ICSDResourceDefinition entry = (ICSDResourceDefinition) groupEntry;
		
		ICICSType<? extends ICICSDefinition> type = CSDResourceHelper.getCICSType(entry.getDeftype());
		// A null type, or a type that is not a definition type, falls through to the unknown-entry
		// branch instead of failing.
		if (type != null && type instanceof AbstractCICSDefinitionType) {
			return CICSDefinitionReference.create((AbstractCICSDefinitionType)type, container, entry.getDefname(), entry.getCsdgroup());
		} else {
			// The raw type text is kept alongside the name so that the entry can still be listed.
			return new UnknownTypeEntry(entry.getDeftype().toString(), entry.getDefname());
		}
	}


}
