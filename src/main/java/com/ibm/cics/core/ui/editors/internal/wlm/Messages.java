/*
 * Holds the localised texts of the workload editor pages as public static strings, which the
 * static block fills once when the class is first loaded; callers read the fields directly and
 * pass the ones with placeholders through MessageFormat.
 */
package com.ibm.cics.core.ui.editors.internal.wlm;

import org.eclipse.osgi.util.NLS;

/**
 * Localised strings of the workload pages; NLS fills each public static field from the key of the
 * same name in messages.properties beside this class.
 */
public class Messages extends NLS {

	/**
	 * Dotted base name that NLS resolves to messages.properties in this package and its locale
	 * variants, so it has to follow the package if the class moves.
	 */
	private static final String BUNDLE_NAME = "com.ibm.cics.core.ui.editors.internal.wlm.messages"; //$NON-NLS-1$

	/**
	 * ResourcesTableSection_context and RoutingRuleEditor_transactionGroup are formatted with one
	 * argument, so their texts take {0} and need any apostrophe doubled.
	 */
	public static String ActiveWorkloadDefinitionEditor_failures;
	public static String ActiveWorkloadDefinitionTargetsPage_cmas_list_contained_x_entries;
	public static String ActiveWorkloadDefinitionTargetsPage_details;
	public static String ActiveWorkloadDefinitionTargetsPage_exception_retrieving_cmas_list;
	public static String ActiveWorkloadDefinitionTargetsPage_failed_to_find_targets;
	public static String ActiveWorkloadDefinitionTargetsPage_setting_context;
	public static String ActiveWorkloadDefinitionTargetsPage_target_distribution_factors;
	public static String ActiveWorkloadDefinitionTargetsPage_target_scope;
	public static String ActiveWorkloadDefinitionTargetsPage_target_statistics;
	public static String AbstractRoutingRuleBinder_luName;
	public static String AbstractRoutingRuleBinder_processType;
	public static String AbstractRoutingRuleBinder_userId;
	public static String RoutingRuleEditor_targetsPageTitle;
	public static String RoutingRuleEditor_transactionGroup;
	public static String RoutingRuleEditor_transactionGroupPageTitle;
	public static String RoutingRuleEditor_openTransactionGroup;
	public static String ResourcesTableSection_context;
	public static String WorkloadBinder_any;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
