/*
 * Supplies labels for tree entries. UnknownTypeEntry items get their own name as text, no image,
 * and a version decoration when the version is non-zero. Every other element goes to a grouped
 * object-tree label provider that wraps a reference label provider. update fills the styled cell
 * and then calls the superclass update, and dispose also releases the delegate.
 */
package com.ibm.cics.core.ui.editors.internal.groups;

import com.ibm.cics.core.ui.decorators.CICSObjectReferenceLabelProvider;
import com.ibm.cics.core.ui.viewers.GroupedCICSObjectTreeLabelProvider;
import com.ibm.cics.eclipse.common.ui.StyledStringHelper;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.StyledCellLabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for the tree
 */
public class GroupEntryTreeLabelProvider extends StyledCellLabelProvider implements ILabelProvider {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor 5655-Y04 (c) Copyright Sample Vendor Ltd. 2009, 2012 All Rights Reserved. US Government Users Restricted Rights - Use,"
		+ " duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$

	
	/**
	 * Created per provider instance and released in dispose.
	 */
	private GroupedCICSObjectTreeLabelProvider delegate = new GroupedCICSObjectTreeLabelProvider(new CICSObjectReferenceLabelProvider());
	
	@Override
	public Image getImage(final Object element) {
		if (element instanceof UnknownTypeEntry) {
			// Unknown entries have no type, so no type icon is shown.
			return null; // No icon for unknown
		} else {
			return delegate.getImage(element);
		}
	}
	
	@Override
	public String getText(final Object element) {
		if (element instanceof UnknownTypeEntry) {
			return ((UnknownTypeEntry)element).getName();
		} else {
			return delegate.getText(element); 
		}
	}

	@Override
	public void update(ViewerCell cell) {
		Object element = cell.getElement();
		if (element instanceof UnknownTypeEntry) {
			String name = ((UnknownTypeEntry)element).getName();
	        StyledString styledString = new StyledString(name);
	        
	        Long version = ((UnknownTypeEntry)element).getVersion();
	        // The version must be non-null. Zero adds no decoration; for example, version 3 shows
	        // the name followed by the decoration for 3.
	        if (version.longValue() != 0) {
		        StyledStringHelper.appendDecorations(styledString, new Object[] { version });
	        }
	        
	        cell.setText(styledString.toString());
	        cell.setStyleRanges(styledString.getStyleRanges());
	        cell.setImage(null);
		} else {
			delegate.update(cell);
		}
		
		// Called last in both branches, so the styled-cell base class works on the text and style
		// ranges already placed on the cell.
		super.update(cell);
	}
	
	@Override
	public void dispose() {
		// The delegate is released first, then this provider's own resources.
		delegate.dispose();
		super.dispose();
	}
}
