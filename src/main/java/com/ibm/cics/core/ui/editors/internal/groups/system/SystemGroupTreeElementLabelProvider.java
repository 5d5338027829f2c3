/*
 * Supplies enablement, error state and tooltips for elements in the system group tree. An element
 * is enabled only when it is a direct child of this group at the tree root. Nested members are
 * disabled and show a tooltip naming the parent group. Elements in error show the tooltip text
 * stored through setErrorToolTip. The parent group's name and object reference are captured once,
 * at construction.
 */
package com.ibm.cics.core.ui.editors.internal.groups.system;

import com.ibm.cics.core.ui.editors.BaseTreeElementLabelProvider;
import com.ibm.cics.core.ui.editors.ICICSTreeElement;
import com.ibm.cics.core.ui.editors.ICICSTreeElementErrorStatus;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.ICICSRegionGroupDefinitionReference;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class SystemGroupTreeElementLabelProvider extends BaseTreeElementLabelProvider {
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	private final String parentName;
	private final ICICSRegionGroupDefinitionReference parentCICSObjectReference;
	/**
	 * Keyed by element object; a tooltip stays until clearErrorToolTip removes it or
	 * setErrorToolTip replaces it.
	 */
	private Map<Object, String> errorToolTipMap = new HashMap<Object, String>();

	public SystemGroupTreeElementLabelProvider(ICICSRegionGroupDefinition parentGroup) {
		this.parentName = parentGroup.getName();
		this.parentCICSObjectReference = parentGroup.getCICSObjectReference();
	}

	public void clearErrorToolTip(Object element) {
		errorToolTipMap.remove(element);
	}

	@Override
	public String getToolTipText(Object element) {
		// The disabled check comes first, so a disabled element in error shows the cannot-remove
		// text instead of its error tooltip.
		if (!isElementEnabled(element)) {
			return MessageFormat.format(Messages.getString("SystemGroupTreeBinding.cannot_remove_children"), parentName); //$NON-NLS-1$
		}
		else if (isElementInError(element)) {
			// Yields null if no tooltip was stored for this element.
			return errorToolTipMap.get(element);
		}
		else {
			return null;
		}
	}

	@Override	
	public boolean isElementEnabled(Object element) {
		// For example, a system under a nested group has this group as its grandparent, not its
		// parent, so it is disabled.
		if (element instanceof ICICSTreeElement 
				&& isElementPartOfThisGroup((ICICSTreeElement) element) 
				&& isElementAtTreeRoot((ICICSTreeElement) element)) {
			return true;
		}
		return false;
	}

	
	private boolean isElementPartOfThisGroup(ICICSTreeElement element) {
		// Compares object references with equals, so a different object that refers to the same
		// group still counts as this group.
		return element.getParent() != null && element.getParent().getCICSObjectReference().equals(parentCICSObjectReference);
	}

	private boolean isElementAtTreeRoot(ICICSTreeElement element) {
		// An element is at the root level when its parent itself has no parent.
		if (element.getParent() != null && element.getParent().getParent() == null) {
			return true;
		} 
		return false;
	}
	
	@Override
	public boolean isElementInError(Object element) {
		if (element instanceof ICICSTreeElementErrorStatus && 
			((ICICSTreeElementErrorStatus) element).hasError()) {
			return true;
		}
		return false;
	}

	
	public void setErrorToolTip(Object element, String toolTip) {
		errorToolTipMap.put(element, toolTip);
	}
}
