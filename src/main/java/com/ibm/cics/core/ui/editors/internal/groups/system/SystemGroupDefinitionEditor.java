/*
 * Builds the editor for a system group definition, which adds one members page ahead of whatever
 * pages the superclass adds. The members page is read-only when the update provider is not
 * updateable or the group belongs to a platform. Pages register their editor inputs with
 * registerEditorInput. On save, updateEditorInput calls update on each registered input before
 * delegating to the superclass. isPartOfPlatform decides platform ownership from the group's
 * platdef attribute.
 */
package com.ibm.cics.core.ui.editors.internal.groups.system;

import com.ibm.cics.common.util.StringUtil;
import com.ibm.cics.core.model.CICSRegionGroupDefinitionType;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.core.ui.editors.IExplorerEditorInput;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.core.ui.editors.TreeContentProvider;
import com.ibm.cics.core.ui.editors.TypedObjectEditor;
import com.ibm.cics.core.ui.editors.TypedObjectExplorerEditorInput;
import com.ibm.cics.core.ui.editors.UpdateException;
import com.ibm.cics.model.ICICSRegionGroupDefinition;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.PartInitException;

public class SystemGroupDefinitionEditor extends TypedObjectEditor {
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2013, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	@Override
	protected void addPages() {
		TypedObjectExplorerEditorInput cicsObjectEditorInput = getEditorInput();
		ICICSRegionGroupDefinition systemGroup = (ICICSRegionGroupDefinition) cicsObjectEditorInput.getObject();
		boolean partOfPlatform = isPartOfPlatform(systemGroup);

		if (partOfPlatform) {
			// The description explains to the user why the page cannot be edited; the read-only
			// flag itself is set separately below.
			setContentDescription(Messages.getString("SystemGroupMembersPage.read_only_because")); //$NON-NLS-1$
		}

		boolean readOnly = false;
		// Either condition alone makes the page read-only: missing update permission, or the group
		// being owned by a platform.
		if (!getEditorInput().getUpdateProvider().isUpdateable() || partOfPlatform) {
			readOnly = true;
		}
		
		try {
			addPage(new SystemGroupMembersPage(this,
					new SystemGroupEntryAdapter(), 
					systemGroup, 
					new TreeContentProvider<>(),
					readOnly));
		} catch (PartInitException e) {
			// A page that fails to initialise is only logged, so the editor still opens with
			// whatever pages the superclass adds.
			EditorsActivator.getDefault().logError("Failed to add editor page: ", e); //$NON-NLS-1$
		}
		
		super.addPages();
	}
	
	@Override
	protected void updateEditorInput(IProgressMonitor monitor)
			throws UpdateException {
		// Inputs are updated in registration order. An UpdateException from one input ends the
		// loop, so later inputs and the superclass update are skipped for that save.
		for (IExplorerEditorInput input : editorInputs) {
			input.update();
		}
		super.updateEditorInput(monitor);
	}
	
	/**
	 * Filled by page constructors such as SystemGroupMembersPage's, and never emptied here.
	 */
	List<IExplorerEditorInput> editorInputs = new ArrayList<IExplorerEditorInput>();
	
	void registerEditorInput(IExplorerEditorInput input) {
		editorInputs.add(input);
	}
	
	public static boolean isPartOfPlatform(ICICSRegionGroupDefinition systemGroup) {
		String platdefValue = systemGroup.getPlatdef();
		// Returns true only when platdef has content and differs from the type's unsupported
		// marker value. A null or empty platdef yields false.
		if (StringUtil.hasContent(platdefValue) && !platdefValue.equals(CICSRegionGroupDefinitionType.PLATDEF.getUnsupportedValue())) {
			return true;
		}
		return false;
	}
}
