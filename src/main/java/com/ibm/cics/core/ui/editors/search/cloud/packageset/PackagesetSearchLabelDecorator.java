/*
 * Appends a packageset's enable status to its label in the packageset search result tree. For any
 * other element, only a trailing space is appended.
 */
package com.ibm.cics.core.ui.editors.search.cloud.packageset;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.ui.editors.search.cloud.ObjectsSearchLabelDecorator;
import com.ibm.cics.model.IPackageset;

import org.eclipse.jface.viewers.IDecorationContext;

/**
 * Decorator for the package set search
 */
public class PackagesetSearchLabelDecorator extends ObjectsSearchLabelDecorator {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5655-Y04 (c) Copyright Example Vendor 2015 All Rights Reserved. US Government "
			+ "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static Debug DEBUG = new Debug(PackagesetSearchLabelDecorator.class);
	
	@Override
	public String decorateText(String text, Object element, IDecorationContext context) {
		DEBUG.enter("decorateText", this, text, element, context); //$NON-NLS-1$
		// The decoration stays empty unless the element is a packageset match whose item is a
		// packageset.
		String decoration = ""; //$NON-NLS-1$
		if (element instanceof AbstractPackagesetMatch) {
			AbstractPackagesetMatch hit = (AbstractPackagesetMatch) element;
			Object resource = hit.getItem();
			if (resource instanceof IPackageset) {
				IPackageset packageset = (IPackageset) resource;
				decoration = packageset.getEnableStatus().name();
			}
		}
		// String.valueOf turns a null text into "null", and the space is always added: "PKG1" with
		// status ENABLED becomes "PKG1 ENABLED", while a root labelled "Types" becomes "Types ".
		String result = new StringBuilder(String.valueOf(text)).append(" ").append(decoration).toString(); //$NON-NLS-1$
		DEBUG.exit("decorateText", result); //$NON-NLS-1$
		
		return result;
	}

}
