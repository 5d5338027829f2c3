/*
 * Editor for a CSD group definition. It first adds a members page that lists the resources in the
 * group, then the pages contributed by the base editor. Group entries are turned into references
 * against the CSD definition container of the group's region through a CSDResourceAdapter.
 */
package com.ibm.cics.core.ui.editors.internal.groups;

import com.ibm.cics.core.model.CSDGroupDefinitionType;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.core.ui.editors.TypedObjectEditor;
import com.ibm.cics.core.ui.editors.TypedObjectExplorerEditorInput;
import com.ibm.cics.model.ICICSDefinitionContainer;
import com.ibm.cics.model.ICICSObjectSet;
import com.ibm.cics.model.ICSDGroupDefinition;
import com.ibm.cics.model.ICSDResourceDefinition;
import com.ibm.cics.model.meta.IType;

import org.eclipse.core.runtime.Assert;
import org.eclipse.ui.PartInitException;

public class CSDGroupDefinitionEditor extends TypedObjectEditor {
	static final String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor 5655-Y04 (c) Copyright Sample Vendor Ltd. 2009, 2021 All Rights Reserved. US Government Users Restricted Rights - Use,"
		+ " duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$


	@Override
	protected void addPages() {
		TypedObjectExplorerEditorInput cicsObjectEditorInput = getEditorInput();
		IType<?> type = cicsObjectEditorInput.getObjectType();
		// The input must be of the CSD group definition type; the cast below relies on this.
		Assert.isTrue(type instanceof CSDGroupDefinitionType);
		
		ICSDGroupDefinition group = (ICSDGroupDefinition)cicsObjectEditorInput.getObject();
		ICICSObjectSet<ICSDResourceDefinition> entries = group.getResourcesInGroup();
		// References are resolved in the CSD container of the region that owns the group.
		ICICSDefinitionContainer csd = group.getCICSContainer().getCICSRegion().getCSDCICSDefinitionContainer();
		
		try {
			addPage(new DefinitionGroupMembersPage(this, new CSDResourceAdapter(csd), entries, group));
		}
		catch (PartInitException e) {
			EditorsActivator.getDefault().logError("Failed to add editor page: ", e); //$NON-NLS-1$
		}
		
		// Called after addPage so that the members page comes before the base editor's pages.
		super.addPages();
	}
}
