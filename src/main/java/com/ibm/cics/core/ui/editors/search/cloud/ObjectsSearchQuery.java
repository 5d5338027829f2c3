/*
 * Base for background searches that narrow by platform, application, region type, region and
 * operation. The constructors copy each non-null criterion into a string field that otherwise
 * stays empty, so later logic tests presence with isEmpty() rather than null. getRegionTypes then
 * fills in missing platform names and the list of region group definitions, querying through the
 * shared cpsm and context. Each query is built with getFilteredContextForAttribute and run by
 * SearchUtil.getCICSObjects. A failed query does not stop the search: handleException records a
 * warning status, and the method returns what it had gathered. Subclasses supply doSearch and the
 * search result.
 */
package com.ibm.cics.core.ui.editors.search.cloud;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.ApplicationType;
import com.ibm.cics.core.model.CICSRegionGroupDefinitionType;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.FilteredContext;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ManagementPartType;
import com.ibm.cics.core.model.PlatformType;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.core.ui.editors.search.AbstractExplorerSearchQuery;
import com.ibm.cics.core.ui.editors.search.AbstractExplorerSearchResult;
import com.ibm.cics.core.ui.editors.search.SearchUtil;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IManagementPart;
import com.ibm.cics.model.IPlatform;
import com.ibm.cics.sm.comm.IContext;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;

public abstract class ObjectsSearchQuery extends AbstractExplorerSearchQuery {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2012, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public static final String ID = "com.ibm.cics.core.ui.editors.search.cloud.rulessearchquery"; //$NON-NLS-1$
	
	private static Debug DEBUG = new Debug(ObjectsSearchQuery.class);
	
	/**
	 * Every criterion starts at this empty value, so isEmpty() throughout means the criterion was
	 * not supplied.
	 */
	protected final String MT = "";
	protected String platdef = MT;
	protected String platform = MT;
	protected String appdef = MT;
	protected String application = MT;
	protected String applMajorVer = MT;
	protected String applMinorVer = MT;
	protected String applMicroVer = MT;
	protected String operation = MT;
	protected String region  = MT;
				
	/**
	 * Holds at most one entry from the constructor; getRegionTypes may replace it with the groups
	 * found for the platform or the application.
	 */
	protected List<ICICSRegionGroupDefinition> regionTypes = new ArrayList<ICICSRegionGroupDefinition>();

	protected ICPSM cpsm;
	protected IContext cpsmContext = null; 
	/**
	 * Set true only by getRegionTypes, when a platform definition is given without a platform long
	 * name or an application.
	 */
	protected boolean isRegionType = false;
	
	public ObjectsSearchQuery(ICPSM theCpsm, IContext aContext, ICICSRegionGroupDefinition aRegionType, String aPlatDef, String aPlatform, String anAppdef, String anApplication, String anApplMajorVer, String anApplMinorVer, String anApplMicroVer) {
		DEBUG.enter("constructor", this);
		cpsm = theCpsm;
		cpsmContext = aContext;
		
		if (aRegionType != null)
		{
			regionTypes.add(aRegionType);
		}
		if (aPlatDef != null)
		{
			platdef = aPlatDef;
		}
		if (aPlatform != null)
		{
			platform = aPlatform;
		}
		if (anAppdef != null)
		{
			appdef = anAppdef;
		}
		if (anApplication != null)
		{
			application = anApplication;
		}

		if (anApplMajorVer != null)
		{
			applMajorVer = anApplMajorVer;
		}

		if (anApplMinorVer != null)
		{
			applMinorVer = anApplMinorVer;
		}
		if (anApplMicroVer != null)
		{
			applMicroVer = anApplMicroVer;
		}
		if (!regionTypes.isEmpty())
		{
			DEBUG.event("constructor", "regiontype=", regionTypes.get(0).getRegiontype());
		}
				
		else 
		{
			DEBUG.event("constructor",  "regiontype=(none)");
		}

		
		// aContext must not be null, since its getContext() is read here for tracing.
		DEBUG.event("constructor", "context=", cpsmContext.getContext());
		DEBUG.event("constructor", "platdef=", platdef);
		DEBUG.event("constructor", "platform=", platform);
		DEBUG.event("constructor", "appdef=", appdef);
		DEBUG.event("constructor", "application=", application);
		DEBUG.event("constructor", "applMajorVer=", applMajorVer);
		DEBUG.event("constructor", "applMinorVer=", applMinorVer);
		DEBUG.event("constructor", "applMicroVer=", applMicroVer);
		DEBUG.exit("constructor");
	}

	public ObjectsSearchQuery(ICPSM theCpsm, IContext aContext, ICICSRegionGroupDefinition aRegionType, String aRegion, String aPlatDef, String aPlatform, String anAppdef, String anApplication, String anApplMajorVer, String anApplMinorVer, String anApplMicroVer, String anOperation) {
		// Runs the common setup, then adds the operation and region, which also default to empty.
		this(theCpsm, aContext, aRegionType, aPlatDef, aPlatform, anAppdef, anApplication, anApplMajorVer, anApplMinorVer, anApplMicroVer);
		if (anOperation != null) {
			operation = anOperation;
		}
		if (aRegion != null)
		{
			region = aRegion;
		}
		DEBUG.event("constructor", "operation=", operation);
		DEBUG.event("constructor", "region=", region);
	
	}


	@Override
	public boolean canRerun() {
		return true;
	}

	@Override
	public boolean canRunInBackground() {
		return true;
	}
	
	@Override
	public String getLabel() {
		return null;
	}
	
	@Override
	protected abstract void doSearch(IProgressMonitor monitor) throws OperationCanceledException;
	
	@Override
	public abstract AbstractExplorerSearchResult getSearchResult();
	
	/**
	 * Chooses a lookup from the criteria that were supplied. With no region type, region or
	 * application, it resolves whichever platform name is missing and replaces regionTypes with
	 * every region group of the platform definition. Otherwise, a platform definition with neither
	 * a long name nor an application resolves only the long name. Failing that, an application
	 * definition resolves the long name if needed and loads the application's groups. For example,
	 * with only platdef "P" set, the first branch fetches P's long name and then P's region
	 * groups. A lookup that finds nothing leaves the name empty.
	 */
	protected void getRegionTypes() {
		if (regionTypes.isEmpty() && region.isEmpty() && application.isEmpty())
		{
			if (platdef.isEmpty()) {
				// Don't have the platform definition
				platdef = getPlatformLongNameOrDefName(false);
			}
			else if (platform.isEmpty()) {
				// Have the definition but not the long-name
				platform = getPlatformLongNameOrDefName(true);
			}
			// We have the definition name and the long name...
			regionTypes = getRegionTypesForPlatform();
		}
		else 
		{
			if (!platdef.isEmpty() && platform.isEmpty() && application.isEmpty())
			{
				isRegionType = true;
				// The region type or region passed in stays as given; only the platform long name
				// is filled in.
				platform = getPlatformLongNameOrDefName(true);				
			}
			else if (!appdef.isEmpty())
			{
				if (platform.isEmpty())
				{
					platform = getPlatformLongNameOrDefName(true);
				}
				// Any region type passed to the constructor is replaced by the application's
				// groups.
				regionTypes = getRegionTypesForApplication();
			}
		}
	}
	/**
	 * Get the region groups for an application
	 */
	private List<ICICSRegionGroupDefinition> getRegionTypesForApplication() {
		DEBUG.enter("getRegionTypesForApplication", this);
		// This fresh local list shadows the field; getRegionTypes assigns the returned list to the
		// field.
		List<ICICSRegionGroupDefinition> regionTypes = new ArrayList<ICICSRegionGroupDefinition>();
		// Retrieve all management-parts for an application
		List<IManagementPart> applicationManagementParts = getApplicationManagementParts();
		try {			
			// Build a list containing all of the regiontypes
			for (IManagementPart applicationManagementPart : applicationManagementParts) {
				DEBUG.event("getApplicationRegionTypes", applicationManagementParts.size() + " management parts");
				// Each management part gives one query for region groups that match both its
				// region type and its platform definition. The second attribute is set on the same
				// filtered context.
				FilteredContext filteredContext = getFilteredContextForAttribute(cpsmContext, CICSRegionGroupDefinitionType.REGIONTYPE, applicationManagementPart.getRegionType());
				filteredContext.setAttributeValue(CICSRegionGroupDefinitionType.PLATDEF, applicationManagementPart.getPlatformDefinitionName());
				ICICSObject[] results = SearchUtil.getCICSObjects(cpsm, CICSRegionGroupDefinitionType.getInstance(), filteredContext);	
				DEBUG.event("getApplicationRegionTypes", results.length + " CICS region groups");
				for (ICICSObject result : results) {
					ICICSRegionGroupDefinition regionType = (ICICSRegionGroupDefinition)result;
					boolean alreadyExists = false;
					// We don't want to have duplicates
					for (ICICSRegionGroupDefinition listRegionType : regionTypes) {
						// Groups are compared by name, so a group already listed from an earlier
						// part is skipped and parts that share a region type yield it only once.
						if (listRegionType.getName().equals(regionType.getName())) {
							alreadyExists = true;
							break;
						}
					}
					if (!alreadyExists) {
						regionTypes.add(regionType);
					}
				}
			}			
		} catch (CICSSystemManagerException ex) {
			// The try wraps the whole loop, so a failure skips the remaining parts and returns the
			// groups collected so far.
			handleException(ex, CICSRegionGroupDefinitionType.getInstance());		
		}		
		DEBUG.exit("getRegionTypesForApplication", regionTypes);
		return regionTypes;			
	}

	
	/**
	 * Retrieve all management-parts for the application. The only filter to be applied is the application name and platform definition.
	 * Additionally, if an operation is set, any management-part with the 'NONE' availability is excluded.
	 * 
	 * @return List of {@link IManagementPart}
	 */
	private List<IManagementPart> getApplicationManagementParts() {
		DEBUG.enter("getApplicationManagementParts", this);
		// Only the application definition and the platform definition filter this query; the
		// operation is applied afterwards, in the loop.
		FilteredContext filteredContext = getFilteredContextForAttribute(cpsmContext, ManagementPartType.APPLICATION_DEFINITION_NAME, appdef);
		filteredContext.setAttributeValue(ManagementPartType.PLATFORM_DEFINITION_NAME, platdef);	
		List<IManagementPart> managementParts = new ArrayList<IManagementPart>();
		try {
			ICICSObject[] results = SearchUtil.getCICSObjects(cpsm, ManagementPartType.getInstance(), filteredContext);		
			for (ICICSObject result : results) {
				// When an operation is set, parts whose availability is NONE are dropped; with no
				// operation, every part is kept.
				if (!operation.isEmpty())
				{
					if (!((IManagementPart)result).getAvailability().equals(IManagementPart.AvailabilityValue.NONE))
					{
						managementParts.add((IManagementPart)result);
					}
				}
				else
				{
					managementParts.add((IManagementPart)result);
				}
			}
		} catch (CICSSystemManagerException ex) {
			// On failure the list is empty or partial, and a warning status is added.
			handleException(ex, CICSRegionGroupDefinitionType.getInstance());		
		}
		DEBUG.exit("getApplicationManagementParts", managementParts);
		return managementParts;			
	}
	
	/**
	 * Get the long-name for or the definition name of the platform
	 * @return platform name
	 */
	private String getPlatformLongNameOrDefName(boolean isLongNameRequired) {
		DEBUG.enter("getPlatformNameOrDefName", this);
		String result = MT;
		FilteredContext filteredContext;
		// With true, this filters on the definition name (platdef) and returns the platform's long
		// name; with false, it filters on the long name (platform) and returns its definition
		// name.
		if (isLongNameRequired) {
			filteredContext = getFilteredContextForAttribute(cpsmContext, PlatformType.PLATFORM_DEFINITION_NAME, platdef);
		} else {
			filteredContext = getFilteredContextForAttribute(cpsmContext, PlatformType.NAME, platform);
		}
		try {
			ICICSObject[] results = SearchUtil.getCICSObjects(cpsm, PlatformType.getInstance(), filteredContext);					
			// Only the first match is used; with no match or a failed query, the result stays
			// empty.
			if (results.length > 0) {
				IPlatform platform = (IPlatform)results[0];
				if (isLongNameRequired) {
					result = platform.getName();
				} else {
					result = platform.getPlatformDefinitionName();
				}
			}			
		} catch (CICSSystemManagerException ex) {
			handleException(ex, PlatformType.getInstance());
		}		
		DEBUG.exit("getPlatformNameOrDefName", result);
		return result;
	}
		
	/**
	 * Add a warning status to the search result
	 */
	protected void handleException(CICSSystemManagerException ex, ICICSType<?> type) {
		DEBUG.event("handleException", ex);
		// Warnings are added to the search's statuses instead of being thrown, so the search goes
		// on with partial results.
		addStatus(ExceptionMessageHelper.getStatus(ex, type, Status.WARNING));
	}
	
	/**
	 * Retrieve the region groups for a platform. It will filter out any with a blank regiontype.
	 * 
	 * @return list of region group nodes
	 */
	public List<ICICSRegionGroupDefinition> getRegionTypesForPlatform() {
		DEBUG.enter("getRegionTypesForPlatform", this);
		FilteredContext filteredContext = getFilteredContextForAttribute(cpsmContext, ApplicationType.PLATFORM_DEFINITION_NAME, platdef);	
		List<ICICSRegionGroupDefinition> regionTypeNodes = new ArrayList<ICICSRegionGroupDefinition>();
		try {
			// Retrieve all CICSRegionGroupDefinition groups for the platform definition
			ICICSObject[] results = SearchUtil.getCICSObjects(cpsm, CICSRegionGroupDefinitionType.getInstance(), filteredContext);	
			for (Object o : results) {
				ICICSRegionGroupDefinition item = (ICICSRegionGroupDefinition)o;
				String regiontypeName = item.getRegiontype();
				// Region groups whose regiontype is empty are left out.
				if (regiontypeName.length() > 0) {
					DEBUG.event("regiontype", regiontypeName, item);
					regionTypeNodes.add(item);
				}
			}    				
		} catch (CICSSystemManagerException ex) {
			handleException(ex, CICSRegionGroupDefinitionType.getInstance());		    			
		}
		DEBUG.exit("getRegionTypesForPlatform", regionTypeNodes);
		return regionTypeNodes;		
	}
	
	/**
	 * Utility method to create a filtered context containing (single) given attribute and value.
	 */
	protected <T> FilteredContext getFilteredContextForAttribute(IContext baseContext, ICICSAttribute<? super T> attribute, T value) {
		DEBUG.enter("getFilteredContextForAttribute", this, baseContext, attribute, value);
		// The new context wraps baseContext and carries one attribute value; callers may set
		// further attribute values on the returned context.
		FilteredContext filteredContext = new FilteredContext(baseContext);
		filteredContext.setAttributeValue(attribute, value);
		DEBUG.exit("getFilteredContextForAttribute", filteredContext);
		return filteredContext;
	}

}
