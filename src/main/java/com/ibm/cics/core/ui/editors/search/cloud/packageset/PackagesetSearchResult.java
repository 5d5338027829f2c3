package com.ibm.cics.core.ui.editors.search.cloud.packageset;

import com.ibm.cics.core.ui.editors.search.ExplorerSearchResult;

import org.eclipse.search.ui.ISearchResult;

/**
 * Search result of matching objects
 * <p>
 *
 */
public class PackagesetSearchResult extends ExplorerSearchResult implements ISearchResult {

	static final String COPYRIGHT = "Licensed Materials - Property of Acme 5655-Y04 (c) Copyright Acme Corp. 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	public PackagesetSearchResult(PackagesetSearchQuery query) {
		super(query);
	}

	/**
	 * Return the number of match locations that make up this search result
	 *
	 * @return the number of match locations
	 */
	private int getResultCount() {
		int numResults = 0;
		// Only package set nodes are counted. Region type parent nodes are also held in the
		// results, so the count would be too high without this check.
		for (Object o : getResults()) {
			if (o instanceof PackagesetMatchPackagesetNode) {
				numResults += 1;
			}
		}
		return numResults;
	}

	/**
	 * Creates the label for the object results.
	 *
	 * @return The localized label.
	 */
	@Override
	public String getLabel() {
		int numResults = getResultCount();
		return getFormattedLabel(numResults);
	}
}
