/*
 * Provides a node of the packageset search result tree, built on AbstractObjectMatch with a parent
 * node and an item. getChild looks through this node's children for an existing packageset node
 * and creates one under this node only when none is found.
 */
package com.ibm.cics.core.ui.editors.search.cloud.packageset;

import com.ibm.cics.core.ui.editors.search.cloud.AbstractObjectMatch;
import com.ibm.cics.model.IPackageset;

import java.util.Iterator;

public class AbstractPackagesetMatch extends AbstractObjectMatch {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5655-Y04 (c) Copyright Example Vendor 2015 All Rights Reserved. US Government "
			+ "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	AbstractPackagesetMatch(AbstractObjectMatch parent, Object anItem) {
		super(parent, anItem);
	}
	
	public PackagesetMatchPackagesetNode getChild(IPackageset packageset) {
		// The first child that is a PackagesetMatchPackagesetNode is returned without comparing
		// its item with the argument, so the packageset argument is used only when no such child
		// exists.
		for (Iterator iterator = children.iterator(); iterator.hasNext();) {
			Object child = iterator.next();
			if (child instanceof PackagesetMatchPackagesetNode) {
				return (PackagesetMatchPackagesetNode) child;
			}
		}
		return new PackagesetMatchPackagesetNode(this, packageset);
	}

}
