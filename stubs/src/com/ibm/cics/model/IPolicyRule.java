/* Stand-in for com.ibm.cics.model.IPolicyRule (product bundle com.ibm.cics.model): a rule of a policy deployed on a platform or application (POLRULE). */
package com.ibm.cics.model;

public interface IPolicyRule extends ICICSObject {

	enum RuleGroupValue implements ICICSEnum {
		SYSTEM, TASK, N_A
	}

	enum BaseLevelValue implements ICICSEnum {
		APPLICATION, APPLMAJVER, APPLMINVER, APPLMICVER, OPERATION, PLATFORM, REGION, N_A
	}

	RuleGroupValue getRuleGroup();

	String getRuleType();

	String getRuleItem();

	BaseLevelValue getBaseLevel();

	String getPolicyName();

	String getPolicyRule();

	String getBundleID();

	Long getBundleMajorVersion();

	Long getBundleMinorVersion();

	Long getBundleMicroVersion();

	String getBasePlatformName();

	String getBaseApplicationName();

	Long getBaseApplicationMajorVersion();

	Long getBaseApplicationMinorVersion();

	Long getBaseApplicationMicroVersion();

	String getOperationName();

	String getEpAdapter();

	String getEpAdapterSet();

	String getOperator();

	Long getActualThresholdValue();

	String getAction();

	String getUserTag();
}
