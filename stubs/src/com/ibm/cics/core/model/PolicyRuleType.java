/* Stand-in for com.ibm.cics.core.model.PolicyRuleType (product bundle com.ibm.cics.core.model): the policy rule type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IPolicyRule;

/**
 * Declares a subset of the POLRULE attributes, while the public PolicyRuleType declares more.
 */
public class PolicyRuleType extends AbstractCICSType<IPolicyRule> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<IPolicyRule.RuleGroupValue> RULE_GROUP = new CICSAttribute<IPolicyRule.RuleGroupValue>("ruleGroup", "RULEGROUP", IPolicyRule.RuleGroupValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> RULE_TYPE = new CICSAttribute<String>("ruleType", "RULETYPE", String.class, null).maximumLength(32); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> RULE_ITEM = new CICSAttribute<String>("ruleItem", "RULEITEM", String.class, null).maximumLength(32); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<IPolicyRule.BaseLevelValue> BASE_LEVEL = new CICSAttribute<IPolicyRule.BaseLevelValue>("baseLevel", "BASELEVEL", IPolicyRule.BaseLevelValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> POLICY_NAME = new CICSAttribute<String>("policyName", "POLICY", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> POLICY_RULE = new CICSAttribute<String>("policyRule", "RULE", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> BUNDLE_ID = new CICSAttribute<String>("bundleID", "BUNDLEID", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> BUNDLE_MAJOR_VERSION = new CICSAttribute<Long>("bundleMajorVersion", "BUNDLEMAJORVER", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> BUNDLE_MINOR_VERSION = new CICSAttribute<Long>("bundleMinorVersion", "BUNDLEMINORVER", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> BUNDLE_MICRO_VERSION = new CICSAttribute<Long>("bundleMicroVersion", "BUNDLEMICROVER", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> BASE_PLATFORM_NAME = new CICSAttribute<String>("basePlatformName", "BASEPLATFORM", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> BASE_APPLICATION_NAME = new CICSAttribute<String>("baseApplicationName", "BASEAPPLICATION", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> BASE_APPLICATION_MAJOR_VERSION = new CICSAttribute<Long>("baseApplicationMajorVersion", "BASEAPPLMAJORVER", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> BASE_APPLICATION_MINOR_VERSION = new CICSAttribute<Long>("baseApplicationMinorVersion", "BASEAPPLMINORVER", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> BASE_APPLICATION_MICRO_VERSION = new CICSAttribute<Long>("baseApplicationMicroVersion", "BASEAPPLMICROVER", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> OPERATION_NAME = new CICSAttribute<String>("operationName", "OPERATION", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> EP_ADAPTER = new CICSAttribute<String>("epAdapter", "EPADAPTER", String.class, null).maximumLength(32); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> EP_ADAPTER_SET = new CICSAttribute<String>("epAdapterSet", "EPADAPTERSET", String.class, null).maximumLength(32); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> OPERATOR = new CICSAttribute<String>("operator", "OPERATOR", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> ACTUAL_THRESHOLD_VALUE = new CICSAttribute<Long>("actualThresholdValue", "THRESHOLD", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> ACTION = new CICSAttribute<String>("action", "ACTION", String.class, null).maximumLength(16); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> USER_TAG = new CICSAttribute<String>("userTag", "USERTAG", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final PolicyRuleType INSTANCE = new PolicyRuleType();

	public static PolicyRuleType getInstance() {
		return INSTANCE;
	}

	private PolicyRuleType() {
		super(IPolicyRule.class, "POLRULE"); //$NON-NLS-1$
	}
}
