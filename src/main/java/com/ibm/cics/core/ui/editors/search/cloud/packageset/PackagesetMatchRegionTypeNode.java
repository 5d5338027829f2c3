/*
 * Represents a parentless root node of the packageset result tree whose item is a string, and that
 * string is its label.
 */
package com.ibm.cics.core.ui.editors.search.cloud.packageset;

public class PackagesetMatchRegionTypeNode extends AbstractPackagesetMatch {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5655-Y04 (c) Copyright Example Vendor 2015 All Rights Reserved. US Government "
			+ "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	PackagesetMatchRegionTypeNode(String rootNode) {
		super(null, rootNode);
	}
	
	@Override
	public String toString() {
		return (String) getItem();
	}
}
