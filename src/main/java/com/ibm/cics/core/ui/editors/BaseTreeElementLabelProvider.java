/*
 * Supplies tree node images and text: a LoadingTreeElement gets the waiting image, an
 * ICICSTreeElement gets the table image for its referenced object's type and its own label, and
 * anything else gets no image and "UNKNOWN: " text. Every element is reported enabled and none in
 * error.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.eclipse.common.Activator;
import com.ibm.cics.model.ICICSObjectReference;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for base tree element
 */
public class BaseTreeElementLabelProvider extends DisableableElementLabelProvider implements ILabelProvider {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM 5655-Y04 "+ //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2013, 2014 All Rights Reserved. "+ //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure "+ //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public boolean isElementEnabled(Object element) {
		return true;
	}

	public Image getEnabledImage(Object element) {
		Image image = null;
		if (element instanceof LoadingTreeElement) {
			image = Activator.getImage("IMG_WAITING"); //$NON-NLS-1$
		} else if (element instanceof ICICSTreeElement) {
			ICICSTreeElement treeElement = (ICICSTreeElement)element;
			ICICSObjectReference<?> ref = treeElement.getCICSObjectReference();
			// The image is looked up by the resource table name of the referenced object's type.
			image = UIPlugin.getTableImage(ref.getCICSType().getResourceTableName());
		} 
		return image;
	}

	public String getText(Object element) {
		if (element instanceof ICICSTreeElement) {
			ICICSTreeElement treeElement = (ICICSTreeElement)element;
			return treeElement.getLabel();
		} 
		// A null element reaches toString here and throws NullPointerException.
		return  "UNKNOWN: " + element.toString(); //$NON-NLS-1$
	}

	@Override
	public boolean isElementInError(Object element) {
		return false;
	}
}
