/*
 * Chooses icons for the packageset search tree. Packageset nodes get the DB2 packageset image,
 * region type nodes get the region group definition type image, and any other element gets null,
 * meaning no image. The text is left to LabelProvider's default, which uses the element's
 * toString.
 */
package com.ibm.cics.core.ui.editors.search.cloud.packageset;

import com.ibm.cics.core.model.CICSRegionGroupDefinitionType;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ui.ModelUIPlugin;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for the package set search 
 */
public class PackagesetSearchLabelProvider extends LabelProvider {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5655-Y04 (c) Copyright Example Vendor 2015 All Rights Reserved. US Government "
			+ "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public Image getImage(Object element) {
		Image result = null;
		// Packageset nodes are checked first, whether they hold a packageset or a root string.
		if (element instanceof PackagesetMatchPackagesetNode) {
				result = UIPlugin.getImage(UIPlugin.IMGD_DB2PACKAGESET);
		} else if (element instanceof PackagesetMatchRegionTypeNode) {
			result = ModelUIPlugin.getTypeImage((ICICSType) CICSRegionGroupDefinitionType.getInstance());
		}
		return result;
	}
	
}
