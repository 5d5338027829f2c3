/*
 * Searches the CICSPlex SM connection for policy rules and builds a result tree of the rules that
 * match the query's region type, region, platform, application and operation criteria. doSearch
 * runs one pass for each region type in regionTypes and then, if a region was given, one pass for
 * that region. Each pass fetches rules for a query context and, in a region type pass, also
 * fetches that region type's management parts. getRulesForContext then filters the rules by bundle
 * ID and base level and hands the survivors to addSearchResults. Each kept rule is placed under a
 * node path worked out from its rule group, rule type and rule item, below a root named after the
 * current region type or region. The fields currentRegionType and currentRulesMatchRoot carry the
 * state of the current pass, so doSearch must set them before any of the helpers run.
 */
package com.ibm.cics.core.ui.editors.search.cloud.policy;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ManagementPartType;
import com.ibm.cics.core.model.PolicyRuleType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.ui.editors.search.AbstractExplorerSearchResult;
import com.ibm.cics.core.ui.editors.search.SearchUtil;
import com.ibm.cics.core.ui.editors.search.cloud.ObjectsSearchQuery;
import com.ibm.cics.core.ui.editors.search.cloud.policy.RulesMatchNode.Type;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IManagementPart;
import com.ibm.cics.model.IPolicyRule;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.ParameterisedContext;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;

/**
* The search query for finding policy rules by region type, region, platform,
* application or operation.
*/
public class RulesSearchQuery extends ObjectsSearchQuery {
    
	static final String COPYRIGHT =
	  "Licensed Materials - Property of IBM 5655-Y04 " + //$NON-NLS-1$
	  "(c) Copyright IBM Corp. 2012, 2023 All Rights Reserved. " + //$NON-NLS-1$
	  "US Government Users Restricted Rights - " + //$NON-NLS-1$
	  "Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
	  "Contract with IBM Corp."; //$NON-NLS-1$
	
	
	/**
	 * Identifier string for this kind of search query.
	 */
	public static final String ID = "com.ibm.cics.core.ui.editors.search.cloud.rulessearchquery"; //$NON-NLS-1$
    
	private static Debug DEBUG = new Debug(RulesSearchQuery.class);

	/**
	 * getRulePath compares each rule's group with this value: rules in this group go under the
	 * system rules branch, and every other rule goes under the task rules branch.
	 */
	public static IPolicyRule.RuleGroupValue RULEGROUP_SYSTEM = IPolicyRule.RuleGroupValue.SYSTEM;
	
	/**
	 * Region type of the pass now running; doSearch sets it to null for the region pass, and
	 * getRulesForContext and getRuleParentNode read that null to tell a region search from a
	 * region type search.
	 */
	private ICICSRegionGroupDefinition currentRegionType = null;
	
	/**
	 * getRulesForContext treats this and the next three application base levels the same way: when
	 * an application but no operation is given, a rule at any of them matches only if its bundle
	 * ID equals the management part's bundle ID.
	 */
	private IPolicyRule.BaseLevelValue appBaseLevel = IPolicyRule.BaseLevelValue.APPLICATION;
	
	private IPolicyRule.BaseLevelValue appMajBaseLevel = IPolicyRule.BaseLevelValue.APPLMAJVER;
	
	private IPolicyRule.BaseLevelValue appMinBaseLevel = IPolicyRule.BaseLevelValue.APPLMINVER;
	
	private IPolicyRule.BaseLevelValue appMicBaseLevel = IPolicyRule.BaseLevelValue.APPLMICVER;
	
	/**
	 * When an application is given without an operation, rules at this level match every
	 * management part with no bundle check; when no application is given, they match without any
	 * bundle check at all.
	 */
	private IPolicyRule.BaseLevelValue regionBaseLevel = IPolicyRule.BaseLevelValue.REGION;
	
	/**
	 * When an application is given without an operation, rules at this level need a bundle match
	 * only if their base application name is empty.
	 */
	private IPolicyRule.BaseLevelValue platBaseLevel = IPolicyRule.BaseLevelValue.PLATFORM;
	
	/**
	 * When an operation is given, rules at this level need a bundle match; rules at any other
	 * level are added without one.
	 */
	private IPolicyRule.BaseLevelValue operationBaseLevel = IPolicyRule.BaseLevelValue.OPERATION;
	
	
	/**
	 * Root of the tree for the current pass. doSearch sets it to null before each pass, and
	 * getRuleParentNode creates it only when the first rule is added, so a pass that adds no rule
	 * leaves no root.
	 */
	private RulesMatchRootNode currentRulesMatchRoot = null;
	
	/*
	 * The result
	 */
	private RulesSearchResult searchResult = new RulesSearchResult(this);


	/**
	 * Constructor
	 * 
	 * @param theCpsm
	 * @param aContext
	 * @param aRegionType
	 * @param aRegion
	 * @param aPlatDef
	 * @param aPlatform
	 * @param anAppdef
	 * @param anApplication
	 * @param anApplMajorVer
	 * @param anApplMinorVer
	 * @param anApplMicroVer
	 * @param anOperation
	 */
	public RulesSearchQuery(ICPSM theCpsm, IContext aContext, ICICSRegionGroupDefinition aRegionType, String aRegion,
			String aPlatDef, String aPlatform, String anAppdef, String anApplication, String anApplMajorVer,
			String anApplMinorVer, String anApplMicroVer, String anOperation) {
		// Hands every criterion to the superclass; the fields region, platform, application, the
		// version fields and operation read in this class are inherited from it.
		super(theCpsm, aContext, aRegionType, aRegion, aPlatDef, aPlatform, anAppdef, anApplication, anApplMajorVer,
				anApplMinorVer, anApplMicroVer, anOperation);
	}

	@Override
	protected void doSearch(IProgressMonitor monitor) {
		DEBUG.enter("doSearch", this);
		// Called before the loop because the loop reads regionTypes.
		getRegionTypes();
		for (final ICICSRegionGroupDefinition regionType : regionTypes) {
			// clear the previous tree
			currentRulesMatchRoot = null;
			// Set before the search, because getRulesForContext uses it to filter management parts
			// and getRuleParentNode uses it to name the root.
			currentRegionType = regionType;
			getRulesForRegionType(regionType);
		}
		// The region pass runs after all region type passes. With the region type cleared, the
		// root is named after the region and no management parts are fetched.
		if (!region.isEmpty()) {
			currentRulesMatchRoot = null;
			currentRegionType = null;
			getRulesForRegion(region);
		}
		DEBUG.exit("doSearch");
		// Marks the monitor finished; the search itself reports no progress steps.
		monitor.done();
	}


	private void getRulesForRegionType(ICICSRegionGroupDefinition regionType) {
		DEBUG.enter("getRulesForRegionType", this, regionType.getRegiontype() );
		// The context is scoped to the region type and may also carry the platform, application
		// and operation parameters.
		IContext policyQueryContext = getPolicyQueryContext(regionType);
		getRulesForContext(policyQueryContext);
		DEBUG.exit("getRulesForRegionType");
	}
	
	
	/**
	 * The query runs against cpsmContext scoped to the given region.
	 */
	private void getRulesForRegion(String region) {
		DEBUG.enter("getRulesForRegion", this, region );
		// Unlike a region type pass, no platform or application parameters are added here.
		getRulesForContext(new ScopedContext(cpsmContext, region));
		DEBUG.exit("getRulesForRegion");
	}
	
	private void getRulesForContext(IContext policyQueryContext) {

		// If the fetch fails, searchForRules returns an empty array, so the loop below adds
		// nothing.
		ICICSObject[] listrules = searchForRules(policyQueryContext);
		
		ICICSObject[] management_parts = null;
		
		// Management parts are fetched only for a region type search. A region search keeps
		// management_parts null, and the else branch below then sends every rule straight to the results.
		if (!region.isEmpty()) {
			policyQueryContext = cpsmContext;
		} else if (currentRegionType != null){
			// Limits the management parts to those whose region type attribute equals the current
			// region type's regiontype value.
			policyQueryContext = getFilteredContextForAttribute(cpsmContext, ManagementPartType.REGION_TYPE, 
					currentRegionType.getRegiontype());
			
			management_parts = searchForManagementParts(policyQueryContext);
		}
		
		// Objects that are not IPolicyRule instances are skipped.
		for (ICICSObject obj : listrules) {
			if (obj instanceof IPolicyRule) {
				IPolicyRule rule = (IPolicyRule) obj;
				if (region.isEmpty()) {
					// If the region type has no management parts, the method returns at once, so
					// no rule from this context is added, including rules already reached earlier
					// in the loop.
					if (management_parts.length > 0) {
						// A rule is tested against each part in turn; a rule that matches several
						// parts is still added only once, because addSearchResults skips rules its
						// parent node already holds.
						for (ICICSObject mgmtPartObj : management_parts) {
							if (mgmtPartObj instanceof IManagementPart) {
								IManagementPart part = (IManagementPart) mgmtPartObj;
								String bundleID = part.getBundleID();
								if (!application.isEmpty()) {
									// With no operation: application level rules need a bundle
									// match, region level rules always match, and platform level
									// rules need a bundle match only when their base application
									// name is empty. Rules at any other level are dropped. For
									// example, a PLATFORM rule whose base application name is
									// non-empty is added whatever its bundle ID.
									if (operation.isEmpty()) {
										if (rule.getBaseLevel().equals(appBaseLevel) || rule.getBaseLevel().equals(appMajBaseLevel)||
												rule.getBaseLevel().equals(appMinBaseLevel)|| rule.getBaseLevel().equals(appMicBaseLevel)) {
											if (bundleID.equals(rule.getBundleID())) {
												addSearchResults(rule);
											}
										} else if (rule.getBaseLevel().equals(regionBaseLevel)) {
											addSearchResults(rule);
										} else if (rule.getBaseLevel().equals(platBaseLevel)) {
											if (rule.getBaseApplicationName().isEmpty()) {
												if (bundleID.equals(rule.getBundleID())) {
													addSearchResults(rule);
												}
											} else {
												addSearchResults(rule);
											}
										}
									} else {
										// With an operation given, only operation level rules are
										// checked against the part's bundle ID.
										if (rule.getBaseLevel().equals(operationBaseLevel)) {
											if (bundleID.equals(rule.getBundleID())) {
												addSearchResults(rule);
											}
										} else {
											addSearchResults(rule);
										}
									}
								} else {
									// Region level rules always match; other rules must come from this bundle
									// and not be tied to an application
									if (rule.getBaseLevel().equals(regionBaseLevel)) {
										addSearchResults(rule);
									} else {
										if (bundleID.equals(rule.getBundleID()) && (rule.getBaseApplicationName().isEmpty())) {
											addSearchResults(rule);
										}
									}
								}
							} 
						}
					} else {
						return; 
					}
				} else {
					// A region pass keeps every rule that the scoped fetch returned.
					addSearchResults(rule);
				}
			}
		}
	}
	
	/**
	 * Finds or creates the rule's parent node, then records a hit only if that node does not
	 * already contain the rule, so repeated matches from several management parts give a single
	 * hit.
	 */
	private void addSearchResults(IPolicyRule rule) {
		// add the results to the tree
		AbstractRulesMatch currentParent = getRuleParentNode(rule);
		if (!currentParent.contains(rule)) { 
			RulesMatchHitLocation hitLocation = new RulesMatchHitLocation(currentParent, rule);
			searchResult.addResults(hitLocation);
		}
	}
	
	/**
	 * Fetches all policy rule objects visible in the given context. Any CICSSystemManagerException
	 * is passed to handleException, and an empty array is returned so callers can loop without a
	 * null check.
	 */
	private ICICSObject[] searchForRules(IContext context) {
		try {
			DEBUG.enter("searchForRules", this, context); //$NON-NLS-1$
			ICICSObject[] results = SearchUtil.getCICSObjects(cpsm, (ICICSType) PolicyRuleType.getInstance(), context);
			DEBUG.exit("searchForRules", results); //$NON-NLS-1$
			return results;
		} catch (CICSSystemManagerException ex) {
			handleException(ex, (ICICSType) PolicyRuleType.getInstance());
			return new ICICSObject[] {};
		}
	}
	
	/**
	 * Same pattern as searchForRules, for management part objects; an empty result makes
	 * getRulesForContext return without adding any rule.
	 */
	private ICICSObject[] searchForManagementParts(IContext context) {
		try {
			DEBUG.enter("searchForManagementParts", this, context); //$NON-NLS-1$
			ICICSObject[] results = SearchUtil.getCICSObjects(cpsm, (ICICSType) ManagementPartType.getInstance(), context);
			DEBUG.exit("searchForManagementParts", results); //$NON-NLS-1$
			return results;
		} catch (CICSSystemManagerException ex) {
			handleException(ex, (ICICSType) ManagementPartType.getInstance());
			return new ICICSObject[] {};
		}
	}

	/**
	 * Gets the tree node the rule belongs under, creating the root node if needed.
	 * 
	 * @param rule
	 * @return the parent node for the rule
	 */
	private AbstractRulesMatch getRuleParentNode(IPolicyRule rule) {
		DEBUG.enter("getRuleParentNode", this, rule);
		// The root is made on the first rule of each pass, because doSearch sets it to null before
		// every pass.
		if (currentRulesMatchRoot == null) {
			// create new root node where the attribute is the current level in the hierarchy.
			if (currentRegionType == null && region != null) {
				addRootNodeToTree(region);
			} else if (currentRegionType != null) {
				addRootNodeToTree(currentRegionType.getRegiontype());
			} 
		}

		// The path lists the node types below the root, from the rule group down to the specific
		// rule kind.
		RulesMatchNode.Type[] rulePath = getRulePath(rule);
		DEBUG.exit("getRuleParentNode");
		return getNode(rulePath);
	}


	/**
	 * System rules use the rule type for a two-level path, and task rules use the rule item for a
	 * three-level path; for the item all and the queue items readq and writeq, the rule type is
	 * also read to choose the branch. Cases the switches do not list get the single node UNKNOWN.
	 * For example, a task rule with item link maps to TASK_RULES, then PROGRAM_LINK_REQUESTS, then
	 * PROGRAM_LINK_REQUESTS_LINK.
	 */
	private static Type[] getRulePath(IPolicyRule rule) {
		RuleType ruleType;
		if (RULEGROUP_SYSTEM.equals(rule.getRuleGroup())) {
			ruleType = RuleType.fromValue(rule.getRuleType());
			switch (ruleType) {
				case aidthreshold:
					return new RulesMatchNode.Type[] { Type.SYSTEM_RULES, Type.AID_THRESHOLD };
				case bundleavailable:
					return new RulesMatchNode.Type[] { Type.SYSTEM_RULES, Type.BUNDLE_AVAILABLE_STATUS };
				case bundleenable:
					return new RulesMatchNode.Type[] { Type.SYSTEM_RULES, Type.BUNDLE_ENABLE_STATUS };
				case compound:
					return new RulesMatchNode.Type[] { Type.SYSTEM_RULES, Type.COMPOUND };
				case dbctlconnection:
					return new RulesMatchNode.Type[] { Type.SYSTEM_RULES, Type.DBCTL_CONNECTION_STATUS };
				case db2connection:
					return new RulesMatchNode.Type[] { Type.SYSTEM_RULES, Type.DB2_CONNECTION_STATUS };
				case fileenable:
					return new RulesMatchNode.Type[] { Type.SYSTEM_RULES, Type.FILE_ENABLE_STATUS };
				case fileopen:
					return new RulesMatchNode.Type[] { Type.SYSTEM_RULES, Type.FILE_OPEN_STATUS };
				case ipicconnection:
					return new RulesMatchNode.Type[] { Type.SYSTEM_RULES, Type.IPIC_CONNECTION_STATUS };
				case message:
					return new RulesMatchNode.Type[] { Type.SYSTEM_RULES, Type.MESSAGE };
				case mroconnection:
					return new RulesMatchNode.Type[] { Type.SYSTEM_RULES, Type.MRO_CONNECTION_STATUS };
				case mqconnection:
					return new RulesMatchNode.Type[] { Type.SYSTEM_RULES, Type.MQ_CONNECTION_STATUS };
				case pipelineenable:
					return new RulesMatchNode.Type[] { Type.SYSTEM_RULES, Type.PIPELINE_ENABLE_STATUS };
				case programenable:
					return new RulesMatchNode.Type[] { Type.SYSTEM_RULES, Type.PROGRAM_ENABLE_STATUS };
				case taskthreshold:
					return new RulesMatchNode.Type[] { Type.SYSTEM_RULES, Type.USER_TASKS };
				case tclassthreshold:
					return new RulesMatchNode.Type[] { Type.SYSTEM_RULES, Type.TRANCLASS_TASKS };
				case tclasspurge:
					return new RulesMatchNode.Type[] { Type.SYSTEM_RULES, Type.TRANCLASS_PURGES };
				case transactionabend:
					return new RulesMatchNode.Type[] { Type.SYSTEM_RULES, Type.TRANSACTION_ABEND };
				case transactiondump:
					return new RulesMatchNode.Type[] { Type.SYSTEM_RULES, Type.TRANSACTION_DUMP };
				default:
					return new RulesMatchNode.Type[] { Type.UNKNOWN };
			}
			
			
		} else {
			// Task rules
			ruleType = RuleType.fromValue(rule.getRuleItem());
			// Each rule item type has a path from rule level, to family then type.
			switch (ruleType) {
				// For the item all, the rule type picks the family; a storage rule type goes to
				// STORAGE_ALL and then STORAGE_USED rather than to an ALL leaf.
				case all:
					// We are dealing with one of the common "all" rule types
					switch (RuleType.fromValue(rule.getRuleType())) {
						case filerequest:
							return new RulesMatchNode.Type[]{ Type.TASK_RULES,	Type.FILE_ACCESS_REQUESTS,	Type.ALL };
						case storage:
							return new RulesMatchNode.Type[]{ Type.TASK_RULES,	Type.STORAGE_ALL,	Type.STORAGE_USED };
						case tdqrequest:
							return new RulesMatchNode.Type[]{ Type.TASK_RULES,	Type.TDQ_REQUESTS,	Type.ALL };
						case tsqrequest:
							return new RulesMatchNode.Type[]{ Type.TASK_RULES,	Type.TSQ_REQUESTS,	Type.ALL };
						default:
							return new RulesMatchNode.Type[] { Type.UNKNOWN };
					}
				case allexeccommand:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.EXEC_CICS_REQUESTS,	Type.ALL_EXEC_CICS_COMMANDS };
				// The item allrequest shares the STORAGE_ALL family with the storage rule type of
				// the item all, but its leaf is STORAGE_REQUESTED.
				case allrequest:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.STORAGE_ALL,	Type.STORAGE_REQUESTED };
				case cpulimit:
					return new RulesMatchNode.Type[] { Type.TASK_RULES, Type.TIME, Type.CPU_TIME };
				case containerstorage:
					return new RulesMatchNode.Type[] { Type.TASK_RULES, Type.CONTAINER_STORAGE, Type.CONTAINER_STORAGE_USED };
				case delete:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.FILE_ACCESS_REQUESTS,	Type.DELETE };
				case dlicommand:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.DATABASE_REQUESTS,	Type.DLICOMMAND };
				case elapsedlimit:
					return new RulesMatchNode.Type[] { Type.TASK_RULES, Type.TIME, Type.ELAPSED_TIME };
				case getcounter:
					return new RulesMatchNode.Type[] { Type.TASK_RULES, Type.NC_REQUESTS, Type.GET_COUNTER };
				case link:
					return new RulesMatchNode.Type[] { Type.TASK_RULES, Type.PROGRAM_LINK_REQUESTS, Type.PROGRAM_LINK_REQUESTS_LINK };
				case mqicommand:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.MQ_REQUESTS,	Type.MQI_COMMAND };
				case read:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.FILE_ACCESS_REQUESTS,	Type.READ };
				case readq:
					// Queue read and write items need the rule type to choose between the TSQ and
					// TDQ branches, so helpers handle them.
					return getReadQNode(rule);
				case readnext:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.FILE_ACCESS_REQUESTS,	Type.READNEXT };
				case readprev:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.FILE_ACCESS_REQUESTS,	Type.READPREV };
				case readupdate:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.FILE_ACCESS_REQUESTS,	Type.READUPDATE };
				case rewrite:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.FILE_ACCESS_REQUESTS,	Type.REWRITE };
				case runtransid:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.ASYNCREQUESTS,	Type.RUNTRANID };
				case shared24:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.SHARED_STORAGE_USED,	Type.BIT24 };
				case shared24request:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.SHARED_STORAGE_REQUESTED,	Type.BIT24 };
				case shared31:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.SHARED_STORAGE_USED,	Type.BIT31 };
				case shared31request:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.SHARED_STORAGE_REQUESTED,	Type.BIT31 };
				case shared64:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.SHARED_STORAGE_USED,	Type.BIT64 };
				case shared64request:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.SHARED_STORAGE_REQUESTED,	Type.BIT64 };
				case sqlcommand:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.DATABASE_REQUESTS,	Type.SQLCOMMAND };
				case start:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.START_REQUESTS, Type.START_COMMANDS };
				case startbr:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.FILE_ACCESS_REQUESTS,	Type.STARTBR };
				case syncpoint:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.SYNCPOINT_REQUESTS, Type.SYNCPOINT_COMMANDS};
				case task24:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.TASK_STORAGE_USED,	Type.BIT24 };
				case task24request:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.TASK_STORAGE_REQUESTED,	Type.BIT24 };
				case task31:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.TASK_STORAGE_USED,	Type.BIT31 };
				case task31request:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.TASK_STORAGE_REQUESTED,	Type.BIT31 };
				case task64:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.TASK_STORAGE_USED,	Type.BIT64 };
				case task64request:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.TASK_STORAGE_REQUESTED,	Type.BIT64 };
				case write:
					return new RulesMatchNode.Type[] { Type.TASK_RULES,	Type.FILE_ACCESS_REQUESTS,	Type.WRITE };
				case writeq:
					return getWriteQNode(rule);
				case writeqaux:
					return getWriteQAuxNode(rule);
				case writeqmain:
					return getWriteQMainNode(rule);
				case writeqshr:
					return getWriteQShrNode(rule);
				default:
					return new RulesMatchNode.Type[] { Type.UNKNOWN };
			}
		}
	}
	
	
	/**
	 * The rule type tsqbytes leads to the written bytes branch and tsqrequest to the request count
	 * branch; any other rule type gives UNKNOWN. getWriteQShrNode and getWriteQAuxNode follow the
	 * same pattern for shared and auxiliary queues.
	 */
	private static RulesMatchNode.Type[] getWriteQMainNode(IPolicyRule rule) {
		if (rule.getRuleType().equals("tsqbytes")) { //$NON-NLS-1$
			return new RulesMatchNode.Type[] { Type.TASK_RULES, Type.TSQ_BYTES, Type.TSQ_MAIN_WRITTEN_BYTES };
		} else if (rule.getRuleType().equals("tsqrequest")) { //$NON-NLS-1$
			return new RulesMatchNode.Type[] { Type.TASK_RULES, Type.TSQ_REQUESTS, Type.TSQ_WRITE_MAIN_REQUESTS };
		}
		return new RulesMatchNode.Type[] { Type.UNKNOWN };
	}

	private static RulesMatchNode.Type[] getWriteQShrNode(IPolicyRule rule) {
		if (rule.getRuleType().equals("tsqbytes")) { //$NON-NLS-1$
			return new RulesMatchNode.Type[] { Type.TASK_RULES, Type.TSQ_BYTES, Type.TSQ_SHARE_WRITTEN_BYTES };
		} else if (rule.getRuleType().equals("tsqrequest")) { //$NON-NLS-1$
			return new RulesMatchNode.Type[] { Type.TASK_RULES, Type.TSQ_REQUESTS, Type.TSQ_WRITE_SHARE_REQUESTS };
		}
		return new RulesMatchNode.Type[] { Type.UNKNOWN };
	}

	private static RulesMatchNode.Type[] getWriteQAuxNode(IPolicyRule rule) {
		if (rule.getRuleType().equals("tsqbytes")) { //$NON-NLS-1$
			return new RulesMatchNode.Type[] { Type.TASK_RULES, Type.TSQ_BYTES, Type.TSQ_AUXILIARY_WRITTEN_BYTES };
		} else if (rule.getRuleType().equals("tsqrequest")) { //$NON-NLS-1$
			return new RulesMatchNode.Type[] { Type.TASK_RULES, Type.TSQ_REQUESTS, Type.TSQ_WRITE_AUXILIARY_REQUESTS };
		}
		return new RulesMatchNode.Type[] { Type.UNKNOWN };
	}

	/**
	 * Unlike the main, shared and auxiliary variants, the item writeq also accepts the rule type
	 * tdqrequest and maps it to TDQ write requests.
	 */
	private static RulesMatchNode.Type[] getWriteQNode(IPolicyRule rule) {
		if (rule.getRuleType().equals("tsqbytes")) { //$NON-NLS-1$
			return new RulesMatchNode.Type[] { Type.TASK_RULES, Type.TSQ_BYTES, Type.TSQ_WRITTEN_BYTES };
		} else if (rule.getRuleType().equals("tsqrequest")) { //$NON-NLS-1$
			return new RulesMatchNode.Type[] { Type.TASK_RULES, Type.TSQ_REQUESTS, Type.TSQ_WRITE_REQUESTS };
		} else if (rule.getRuleType().equals("tdqrequest")) { //$NON-NLS-1$
			return new RulesMatchNode.Type[] { Type.TASK_RULES, Type.TDQ_REQUESTS, Type.TDQ_WRITE_REQUESTS };
		}
		return new RulesMatchNode.Type[] { Type.UNKNOWN };
	}

	
	/**
	 * Only request count rule types are mapped for reads; the rule type tsqbytes gives UNKNOWN
	 * here.
	 */
	private static RulesMatchNode.Type[] getReadQNode(IPolicyRule rule) {
		if (rule.getRuleType().equals("tsqrequest")) { //$NON-NLS-1$
			return new RulesMatchNode.Type[] { Type.TASK_RULES, Type.TSQ_REQUESTS, Type.TSQ_READ_REQUESTS };
		} else if (rule.getRuleType().equals("tdqrequest")) { //$NON-NLS-1$
			return new RulesMatchNode.Type[] { Type.TASK_RULES, Type.TDQ_REQUESTS, Type.TDQ_READ_REQUESTS };
		}
		return new RulesMatchNode.Type[] { Type.UNKNOWN };
	}

	/**
	 * Starts at the current root and moves down one level for each type by calling getChild. For
	 * example, the path TASK_RULES, TIME, CPU_TIME is three steps, while UNKNOWN places the rule
	 * one level below the root.
	 */
	private AbstractRulesMatch getNode(RulesMatchNode.Type... types) {
		AbstractRulesMatch parent = currentRulesMatchRoot;
		for (RulesMatchNode.Type type : types) {
			parent = parent.getChild(type);
		}
		return parent;
	}
	
	private IContext getPolicyQueryContext(ICICSRegionGroupDefinition regionType) {
		DEBUG.enter("getPolicyQueryContext", this, regionType.getRegiontype() );
		// Scopes the query by the region type's name, whereas logging and the management part
		// filter use its regiontype value.
		IContext context = new ScopedContext(cpsmContext, regionType.getName());
		// need to parameterise the query if there is a platform specified.
		if (!platform.isEmpty()) {
			ParameterisedContext parameterisedContext;
			parameterisedContext = new ParameterisedContext(context);
			parameterisedContext.setParameterValue("PLATFORM", platform); //$NON-NLS-1$
			if (!application.isEmpty()) {
				parameterisedContext.setParameterValue("APPLICATION", application); //$NON-NLS-1$
			}
			if (!applMajorVer.isEmpty()) {
				parameterisedContext.setParameterValue("APPLMAJORVER", applMajorVer); //$NON-NLS-1$
			}
			if (!applMinorVer.isEmpty()) {
				parameterisedContext.setParameterValue("APPLMINORVER", applMinorVer); //$NON-NLS-1$
			}
			if (!applMicroVer.isEmpty()) {
				parameterisedContext.setParameterValue("APPLMICROVER", applMicroVer); //$NON-NLS-1$
			}
			if (!operation.isEmpty()) {
				parameterisedContext.setParameterValue("OPERATION", operation); //$NON-NLS-1$
			}
			context = parameterisedContext;
		}
		DEBUG.exit("getPolicyQueryContext", context.getContext() );
		return context;
	}

	
	private void addRootNodeToTree(String root) {
		DEBUG.enter("addRootNodeToTree", this, root);
		// Replaces any root from an earlier pass; hits already recorded stay in searchResult.
		currentRulesMatchRoot = new RulesMatchRootNode(root);
		DEBUG.exit("addRootNodeToTree");
	}

	@Override
	public String getLabel() {
		DEBUG.enter("getLabel", this); //$NON-NLS-1$
		String result = ""; //$NON-NLS-1$
		if (!operation.isEmpty()) {
			result = NLS.bind(RulesSearchMessages.RulesSearchQuery_findRules,
					RulesSearchMessages.RulesSearchQuery_operation, operation);
		} else if (!application.isEmpty()) {
			result = NLS.bind(RulesSearchMessages.RulesSearchQuery_findRules,
					RulesSearchMessages.RulesSearchQuery_application, application);
		} else if (!platform.isEmpty() && !isRegionType) {
			result = NLS.bind(RulesSearchMessages.RulesSearchQuery_findRules,
					RulesSearchMessages.RulesSearchQuery_platform, platform);
		} else if (!regionTypes.isEmpty()) {
			result = NLS.bind(RulesSearchMessages.RulesSearchQuery_findRules,
					RulesSearchMessages.RulesSearchQuery_regionType, regionTypes.get(0).getRegiontype());
		} else {
			result = NLS.bind(RulesSearchMessages.RulesSearchQuery_findRules,
					RulesSearchMessages.RulesSearchQuery_region, region);
		}
		
		DEBUG.exit("getLabel", result); //$NON-NLS-1$
		return result;
	}

	@Override
	public AbstractExplorerSearchResult getSearchResult() {
		return searchResult;
	}
}
