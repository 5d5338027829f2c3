package com.ibm.cics.core.ui.editors.search.cloud.packageset;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ManagementPartType;
import com.ibm.cics.core.model.PackagesetType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.ui.editors.search.AbstractExplorerSearchResult;
import com.ibm.cics.core.ui.editors.search.SearchUtil;
import com.ibm.cics.core.ui.editors.search.cloud.ObjectsSearchQuery;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IPackageset;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.ParameterisedContext;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Runs the query to find objects and returns the objects
 *
 */
public class PackagesetSearchQuery extends ObjectsSearchQuery {

	static final String COPYRIGHT = "Licensed Materials - Property of Acme 5655-Y04 (c) Copyright Acme Corp. 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	private static final Debug DEBUG = new Debug(PackagesetSearchQuery.class);

	/*
	 * Region type to be searched
	 */
	private ICICSRegionGroupDefinition currentRegionType = null;

	/*
	 * Current search results
	 */
	private PackagesetSearchResult searchResult = new PackagesetSearchResult(this);

	public PackagesetSearchQuery(
			ICPSM theCpsm,
			IContext aContext,
			ICICSRegionGroupDefinition aRegionType,
			String aPlatDef,
			String aPlatform,
			String anAppdef,
			String anApplication,
			String anApplMajorVer,
			String anApplMinorVer,
			String anApplMicroVer) {
		super(theCpsm, aContext, aRegionType, aPlatDef, aPlatform, anAppdef, anApplication,
				anApplMajorVer, anApplMinorVer, anApplMicroVer);
	}

	/**
	 * Creates label describing the search queryspecification
	 * <p>
	 * Called by the search job
	 *
	 * @return The label for this query specification
	 */
	@Override
	public String getLabel() {
		DEBUG.enter("getLabel", this);

		String result = "";
		// An application filter takes precedence over platform, and platform over region type, so
		// the label names only the most specific filter given. If none is set the label stays
		// empty.
		if (!application.isEmpty()) {
			result = NLS.bind(PackagesetSearchMessages.PackagesetSearchQuery_findPackageset,
					PackagesetSearchMessages.PackagesetSearchQuery_application, application);
		} else if (!platform.isEmpty() && !isRegionType) { // If region type is defined will not
			// filter platform
			result = NLS.bind(PackagesetSearchMessages.PackagesetSearchQuery_findPackageset,
					PackagesetSearchMessages.PackagesetSearchQuery_platform, platform);
		} else if (!regionTypes.isEmpty()) {
			result = NLS.bind(PackagesetSearchMessages.PackagesetSearchQuery_findPackageset,
					PackagesetSearchMessages.PackagesetSearchQuery_regiontype,
					regionTypes.get(0).getRegiontype());
		}

		DEBUG.exit("getLabel", result);
		return result;
	}

	/**
	 * Perform the search
	 * <p>
	 *
	 * @param monitor
	 *            the progress monitor used for the search
	 */
	@Override
	protected void doSearch(IProgressMonitor monitor) {
		DEBUG.enter("doSearch", this);

		// Fills regionTypes from the query settings before the loop below reads it.
		getRegionTypes();

		for (ICICSRegionGroupDefinition regionType : regionTypes) {
			// Recorded so helpers can tell which region type is being searched without it being
			// passed through.
			currentRegionType = regionType; // Set the region type to be searched
			getPackagesetForRegionType(regionType);
		}

		DEBUG.exit("doSearch");
		monitor.done();
	}

	/**
	 * Search for Db2 Package Set for a region type
	 *
	 * @param regionType
	 *            name of region type
	 * @return list of IPackageset
	 */
	private List<IPackageset> getPackagesetForRegionType(ICICSRegionGroupDefinition regionType) {
		DEBUG.enter("getPackagesetForRegionType", this);
		// Scoped to the region type, with platform and application parameters added only when a
		// platform is set.
		IContext packagesetQueryContext = getPackagesetQueryContext(regionType);
		ICICSObject[] packagesets = searchForPackageset(packagesetQueryContext);

		// The filtered context built here is not used by the rest of this method.
		if (currentRegionType != null) {
			packagesetQueryContext = getFilteredContextForAttribute(cpsmContext,
					ManagementPartType.REGION_TYPE, currentRegionType.getRegiontype());
		}

		List<IPackageset> packagesetList = new ArrayList<IPackageset>();
		String packagesetName = null;
		for (ICICSObject object : packagesets) {
			if (object instanceof IPackageset) {
				IPackageset packageset = (IPackageset) object;
				// Every package set found for one region type must share one name. A second name
				// records an error status and ends this region type with null and no result added.
				if (packagesetName != null
						&& !packagesetName.equals(packageset.getPackagesetName())) {
					// Found more than one Db2 Package Set
					DEBUG.warning("getPackagesetForRegionType",
							"Get more than one Db2 Package Set for the region type \"" + regionType.getName()
									+ "\"");
					addStatus(new Status(IStatus.ERROR, "com.ibm.cics.core.ui",
							PackagesetSearchMessages.InvalidPackagesetNumber));
					return null;
				}

				DEBUG.event("getPackagesetForRegionType",
						"Find one Db2 Package Set \"" + packageset.getPackagesetName()
								+ "\"",
						" Region type \"" + regionType.getName()
								+ "\" region \"" + packageset.getRegionName()
								+ "\"");
				packagesetList.add(packageset);
				packagesetName = packageset.getPackagesetName();
			}
		}

		// A non-null name means at least one IPackageset was seen, so only one result node is
		// added per region type.
		if (packagesetName != null) {
			// We only care about one Db2 Package Set for region type
			addSearchResults((IPackageset) packagesets[0], regionType);
		}

		DEBUG.exit("getPackagesetForRegionType", this);
		return packagesetList;
	}

	/**
	 * Create and add a result to the search result
	 *
	 * @param packageset
	 *            a packageset to add
	 * @param regionType
	 *            the region type the packageset was found for
	 */
	private void addSearchResults(IPackageset packageset,
			ICICSRegionGroupDefinition regionType) {

		PackagesetMatchRegionTypeNode currentParent = new PackagesetMatchRegionTypeNode(
				regionType.getRegiontype());

		PackagesetMatchPackagesetNode packagesetLocation = new PackagesetMatchPackagesetNode(
				currentParent, packageset);

		searchResult.addResults(packagesetLocation);
	}

	/**
	 * Search for packagesets within a scope defined by the search context
	 *
	 * @param context
	 *            context to use for search
	 * @return array of matching packagesets
	 */
	private ICICSObject[] searchForPackageset(IContext context) {
		try {
			// Any CICSSystemManagerException is reported through handleException, and an empty
			// array is returned, so callers never get null from this method.
			ICICSObject[] results = SearchUtil.getCICSObjects(cpsm,
					(ICICSType) PackagesetType.getInstance(), context);
			return results;
		} catch (CICSSystemManagerException ex) {
			handleException(ex, (ICICSType) PackagesetType.getInstance());
			return new ICICSObject[0];
		}
	}

	/**
	 * Creates the context to be used for the packageset search
	 *
	 * @return new IContext to be used to find the packageset
	 */
	private IContext getPackagesetQueryContext(ICICSRegionGroupDefinition regionType) {
		// Application and version parameters are added only together with a platform. If the
		// platform is empty, any application or version filter is ignored.
		IContext context = new ScopedContext(cpsmContext, regionType.getName());
		if (!platform.isEmpty()) {
			ParameterisedContext parameterisedContext = new ParameterisedContext(context);
			parameterisedContext.setParameterValue("PLATFORM", platform);
			if (!application.isEmpty()) {
				parameterisedContext.setParameterValue("APPLICATION", application);
			}

			if (!applMajorVer.isEmpty()) {
				parameterisedContext.setParameterValue("APPLMAJORVER", applMajorVer);
			}

			if (!applMinorVer.isEmpty()) {
				parameterisedContext.setParameterValue("APPLMINORVER", applMinorVer);
			}

			if (!applMicroVer.isEmpty()) {
				parameterisedContext.setParameterValue("APPLMICROVER", applMicroVer);
			}

			context = parameterisedContext;
		}

		return context;
	}

	/**
	 * <p>
	 * Required by the platform definition for a search result
	 *
	 * @return the current, possibly incomplete search result
	 */
	@Override
	public AbstractExplorerSearchResult getSearchResult() {
		return searchResult;
	}

}
