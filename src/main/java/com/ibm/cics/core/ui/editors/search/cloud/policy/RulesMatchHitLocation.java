package com.ibm.cics.core.ui.editors.search.cloud.policy;

import com.ibm.cics.model.IPolicyRule;

/**
 * Represents a hit location in the search result tree.
 * <p>
 * 
 */
public class RulesMatchHitLocation extends AbstractRulesMatch {
	static final String COPYRIGHT = "Licensed Materials - Property of Acme 5655-Y04 (c) Copyright Acme Corp. 2015, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Creates an hit location with a given parent.
	 * 
	 * @param parent
	 *            The parent object
	 * @param rule
	 *            The rule this hit refers to.
	 */
	RulesMatchHitLocation(AbstractRulesMatch parent, IPolicyRule rule) {
		super(parent, rule);
	}

	@Override
	public String toString() {
		// The path is built from the root down, for example "parent/rule", with one segment for
		// each ancestor.
		String result = parent.toString() + "/" + getItem().toString(); //$NON-NLS-1$
		return result;
	}

}
