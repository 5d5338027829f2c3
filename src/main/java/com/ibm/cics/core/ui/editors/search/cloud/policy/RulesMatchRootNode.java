/*
 * Top node of a rules-match tree: it has no parent, and its item is a plain String that is shown
 * unchanged as its label.
 */
package com.ibm.cics.core.ui.editors.search.cloud.policy;

public class RulesMatchRootNode extends AbstractRulesMatch {

	static final String COPYRIGHT = "" + //$NON-NLS-1$
			"Licensed Materials - Property of Sample Works " + //$NON-NLS-1$
			"5655-Y04 " + //$NON-NLS-1$
			"(c) Copyright Sample Works 2012, 2015 All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works."; //$NON-NLS-1$

	RulesMatchRootNode(String rootNode) {
		super(null, rootNode);
	}

	@Override
	public String toString() {
		// The cast relies on the String item given to the constructor.
		return (String) getItem();
	}
}
