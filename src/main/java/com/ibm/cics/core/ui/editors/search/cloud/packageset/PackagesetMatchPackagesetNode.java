/*
 * Represents a result tree node whose item is either a packageset or, for a root made by the
 * package-private constructor, a plain string. Its toString gives the packageset name or that
 * string.
 */
package com.ibm.cics.core.ui.editors.search.cloud.packageset;

import com.ibm.cics.model.IPackageset;

public class PackagesetMatchPackagesetNode extends AbstractPackagesetMatch {
		
	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5655-Y04 (c) Copyright Example Vendor 2015 All Rights Reserved. US Government "
			+ "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	PackagesetMatchPackagesetNode(String rootNode) {
		super(null, rootNode);
	}

	public PackagesetMatchPackagesetNode(AbstractPackagesetMatch parent, IPackageset packageset) {
		super(parent, packageset);
	}
	
	@Override
	public String toString() {
		Object element = getItem();
		// Any item that is not a packageset is cast to String, so an item of another type would
		// throw ClassCastException here.
		if (element instanceof IPackageset) {
			IPackageset packageset = (IPackageset) element;
			return packageset.getPackagesetName();
		} else {
			return (String) getItem();
		}
	}
	
}
