package com.ibm.cics.core.ui.editors.search.cloud.policy;

import com.ibm.cics.core.ui.editors.search.ExplorerSearchResult;

/**
 * The policy rules found by a {@link RulesSearchQuery}: each match is a
 * {@link RulesMatchHitLocation} below the nodes that group it.
 */
public class RulesSearchResult extends ExplorerSearchResult {

	public RulesSearchResult(RulesSearchQuery query) {
		super(query);
	}

	/**
	 * Only the rules are counted, not the nodes that group them.
	 */
	@Override
	public String getLabel() {
		// The grouping nodes are in the results too. One root node, one kind node and two rules
		// give a count of 2, not 4.
		int numResults = 0;
		for (Object o : getResults()) {
			if (o instanceof RulesMatchHitLocation) {
				numResults += 1;
			}
		}
		return getFormattedLabel(numResults);
	}
}
