/*
 * Editor for a resource group definition that adds a members page before the pages the superclass
 * adds. The members page reads the group's entries and converts them through an adapter tied to
 * the container returned by getDREP, so the resulting references point into that container.
 */
package com.ibm.cics.core.ui.editors.internal.groups;

import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.core.ui.editors.TypedObjectEditor;
import com.ibm.cics.model.ICICSDefinitionContainer;
import com.ibm.cics.model.ICICSObjectSet;
import com.ibm.cics.model.IResourceGroupDefinition;
import com.ibm.cics.model.IResourceGroupEntry;

import org.eclipse.ui.PartInitException;

/**
 * A multi-page editor for resource group definitions.
 */
public class ResourceGroupDefinitionEditor extends TypedObjectEditor {
	
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2013 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	@Override
	protected void addPages() {
		
		// Assumes the editor input's object is a resource group definition.
		IResourceGroupDefinition resourceGroup = (IResourceGroupDefinition) getEditorInput().getObject();
		
		ICICSObjectSet<IResourceGroupEntry> groupEntriesListFactory = resourceGroup.getResourcesInGroup();
		ICICSDefinitionContainer drep = resourceGroup.getCICSContainer().getDREP(); 
		
		try {
			// If the members page cannot be created, the failure is logged and the remaining pages
			// are still added.
			addPage(new DefinitionGroupMembersPage(this, new ResourceGroupEntryAdapter(drep), groupEntriesListFactory, resourceGroup));
		} catch (PartInitException e) {
			EditorsActivator.getDefault().logError("Failed to add editor page: ", e); //$NON-NLS-1$
		}
		super.addPages();
	}

}
