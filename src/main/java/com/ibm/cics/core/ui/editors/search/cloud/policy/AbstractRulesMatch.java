/*
 * Policy-rule search result nodes build on this class to find child category nodes by rule type
 * and to check whether a policy rule is already present. getChild scans the children for a
 * RulesMatchNode whose item is the requested type, and builds a new node under this one when none
 * is found. contains walks the RulesMatchHitLocation children and compares each rule with the
 * given one through matches. matches checks numeric fields by long value and the other fields
 * through safeEquals, which treats null as a value.
 */
package com.ibm.cics.core.ui.editors.search.cloud.policy;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.ui.editors.search.cloud.AbstractObjectMatch;
import com.ibm.cics.model.IPolicyRule;

/**
 * Represents a placeholder node in the search result tree.
 * <p>
 * 
 */
public class AbstractRulesMatch extends AbstractObjectMatch {

	static final String COPYRIGHT = "Licensed Materials - Property of Acme 5655-Y04 (c) Copyright Acme Corp. 2015, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	private static Debug DEBUG = new Debug(AbstractRulesMatch.class);

	/**
	 * Creates an hit location placeholder with a given parent.
	 * 
	 * @param parent
	 *            The parent node.
	 * @param anItem
	 *            The item.
	 */
	protected AbstractRulesMatch(AbstractObjectMatch parent, Object anItem) {
		super(parent, anItem);
	}

	/**
	 * Returns the first RulesMatchNode child whose item is the same type value as the one asked
	 * for, compared by reference. If none is found, a fresh node is returned with this node as its
	 * parent.
	 */
	public RulesMatchNode getChild(RulesMatchNode.Type type) {
		for (Object child : children) {
			if (child instanceof RulesMatchNode) {
				RulesMatchNode rulesMatchNode = (RulesMatchNode) child;
				// The cast relies on every RulesMatchNode holding a RulesMatchNode.Type as its
				// item. Any other item would throw ClassCastException.
				RulesMatchNode.Type childType = (RulesMatchNode.Type) rulesMatchNode.getItem();

				if (type == childType) {
					return rulesMatchNode;
				}
			}
		}

		return new RulesMatchNode(this, type);
	}

	/**
	 * True only if some hit-location child wraps an IPolicyRule whose fields all equal those of
	 * the given rule. The rule must be non-null, because its policy name and rule are read for
	 * tracing first.
	 */
	public boolean contains(IPolicyRule rule) {

		DEBUG.enter("contains", rule.getPolicyName(), rule.getPolicyRule());

		for (Object child : children) {
			if (child instanceof RulesMatchHitLocation) {
				RulesMatchHitLocation hit = (RulesMatchHitLocation) child;
				// The instanceof check guards the cast, since a hit location's item is typed only
				// as Object.
				if (hit.getItem() instanceof IPolicyRule
						&& matches((IPolicyRule) hit.getItem(), rule)) {
					DEBUG.exit("contains true");
					return true;
				}
			}
		}

		DEBUG.exit("contains false");
		return false;
	}

	/**
	 * Fields are checked one by one, and the first mismatch returns false. Numbers are compared
	 * through longValue rather than with != on the wrappers. For example, two distinct boxed
	 * objects both holding 5 count as equal, whereas a reference compare would not.
	 */
	private boolean matches(IPolicyRule childRule, IPolicyRule rule) {
		if (childRule.getActualThresholdValue().longValue() != rule.getActualThresholdValue()
				.longValue()) {
			return false;
		}

		if (childRule.getBaseApplicationMajorVersion().longValue() != rule
				.getBaseApplicationMajorVersion().longValue()) {
			return false;
		}

		if (childRule.getBaseApplicationMinorVersion().longValue() != rule
				.getBaseApplicationMinorVersion().longValue()) {
			return false;
		}

		if (childRule.getBaseApplicationMicroVersion().longValue() != rule
				.getBaseApplicationMicroVersion().longValue()) {
			return false;
		}

		if (childRule.getBundleMajorVersion().longValue() != rule.getBundleMajorVersion()
				.longValue()) {
			return false;
		}

		if (childRule.getBundleMinorVersion().longValue() != rule.getBundleMinorVersion()
				.longValue()) {
			return false;
		}

		if (childRule.getBundleMicroVersion().longValue() != rule.getBundleMicroVersion()
				.longValue()) {
			return false;
		}

		// From here on, each field goes through safeEquals. Two nulls match, but a null paired
		// with a non-null value does not.
		if (!safeEquals(childRule.getRuleItem(), rule.getRuleItem())) {
			return false;
		}

		if (!safeEquals(childRule.getBaseLevel(), rule.getBaseLevel())) {
			return false;
		}

		if (!safeEquals(childRule.getBasePlatformName(), rule.getBasePlatformName())) {
			return false;
		}

		if (!safeEquals(childRule.getBaseApplicationName(), rule.getBaseApplicationName())) {
			return false;
		}

		if (!safeEquals(childRule.getEpAdapter(), rule.getEpAdapter())) {
			return false;
		}

		if (!safeEquals(childRule.getEpAdapterSet(), rule.getEpAdapterSet())) {
			return false;
		}

		if (!safeEquals(childRule.getOperationName(), rule.getOperationName())) {
			return false;
		}

		if (!safeEquals(childRule.getOperator(), rule.getOperator())) {
			return false;
		}

		if (!safeEquals(childRule.getPolicyName(), rule.getPolicyName())) {
			return false;
		}

		if (!safeEquals(childRule.getPolicyRule(), rule.getPolicyRule())) {
			return false;
		}

		if (!safeEquals(childRule.getAction(), rule.getAction())) {
			return false;
		}

		if (!safeEquals(childRule.getUserTag(), rule.getUserTag())) {
			return false;
		}

		return true;
	}

	/**
	 * Null-tolerant equality: both null gives true, exactly one null gives false, and otherwise
	 * object1.equals(object2) decides.
	 */
	private static boolean safeEquals(Object object1, Object object2) {
		if (object1 != null) {
			if (object2 != null) {
				return object1.equals(object2);
			} else {
				return false;
			}
		} else {
			if (object2 == null) {
				return true;
			} else {
				return false;
			}
		}
	}

}
