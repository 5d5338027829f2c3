/*
 * Evaluates expression property tests against a CICS object receiver, choosing one of four checks
 * by property name. The checks are an action filter given as "name:value", whether a region group
 * definition has a usable region type, whether the receiver's CPSM grants a named operation, and
 * whether a region group definition is tied to a platform. Operation names are resolved
 * reflectively against public static fields, and the class searched depends on whether the name is
 * all upper case. Any unrecognised property or unexpected value type gives false.
 */
package com.ibm.cics.core.ui.editors.commands;

import com.ibm.cics.core.model.CICSRegionGroupDefinitionType;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.Debug;
import com.ibm.cics.core.ui.actions.ActionToCommandHelper;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.sm.comm.ICICSOperation;
import com.ibm.cics.sm.comm.SystemManagerActions;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.logging.Logger;

import org.eclipse.core.expressions.PropertyTester;

/**
 * Tests action filter, permission, platform lock and region type properties of CICS objects.
 */

public class CICSActionPropertyTester extends PropertyTester {

	static final String COPYRIGHT = "Licensed Materials - Property of Acme 5655-Y04 (c) Copyright Acme Corp. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	private static final String PROPERTY_ACTION_FILTER = "actionFilter";
	private static final String PROPERTY_CHECK_PERMISSION = "checkPermission";
	private static final String PROPERTY_LOCKED_BY_PLATFORM = "lockedByPlatform";
	private static final String PROPERTY_IS_REGION_TYPE = "isRegionType";

	private static final Logger logger = Logger.getLogger(CICSActionPropertyTester.class.getPackage().getName());

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		// The cast happens before the property is examined, so every receiver must implement
		// ICICSObject, even for properties that check the type again later.
		ICICSObject object = (ICICSObject) receiver;
		if (PROPERTY_ACTION_FILTER.equals(property)) {
			if (expectedValue instanceof String) {
				String filter = (String) expectedValue;
				if (filter.contains(":")) {
					// Only the first two segments are used. "state:" splits to one element because
					// trailing empty strings are dropped, so the value becomes the empty string.
					// In "a:b:c", the "c" is ignored.
					String[] split = filter.split(":");
					return ActionToCommandHelper.testActionFilterAttribute(object, split[0], split.length > 1 ? split[1] : "");
				}
			}
		} else if (PROPERTY_IS_REGION_TYPE.equals(property)) {
			if (receiver instanceof ICICSRegionGroupDefinition && expectedValue instanceof Boolean) {
				ICICSRegionGroupDefinition definition = (ICICSRegionGroupDefinition) receiver;
				String regiontype = definition.getRegiontype();
				if (((Boolean) expectedValue).booleanValue()) {
					// True asks for a real region type, meaning neither the model's unsupported
					// marker nor empty; the false branch below is its exact complement.
					return (!regiontype.equals(CICSRegionGroupDefinitionType.REGIONTYPE.getUnsupportedValue()) && regiontype.length() > 0);
				} else {
					return (regiontype.equals(CICSRegionGroupDefinitionType.REGIONTYPE.getUnsupportedValue()) || regiontype.length() == 0);
				}
			}
		} else if (PROPERTY_CHECK_PERMISSION.equals(property)) {
			ICICSOperation operation = getTargetOperation((String) expectedValue);
			// A name that resolves to no field gives null, so the permission test reports false
			// instead of failing.
			if (operation != null) {
				// The receiver must also implement ICoreObject to reach the CPSM that decides the
				// permission.
				ICPSM cpsm = ((ICoreObject) object).getCPSM();
				return cpsm.checkPermission(operation, object);
			} else {
				return false;
			}
		} else if (PROPERTY_LOCKED_BY_PLATFORM.equals(property)) {
			//Default to true when no value is given
			if (expectedValue == null) {
				expectedValue = Boolean.valueOf(true);
			}
			if (expectedValue instanceof Boolean) {
				boolean boolval = ((Boolean) expectedValue).booleanValue();
				if (receiver instanceof ICICSRegionGroupDefinition) {
					ICICSRegionGroupDefinition definition = (ICICSRegionGroupDefinition) receiver;
					String platdef = definition.getPlatdef();
					// Null, empty and the unsupported marker all count as "no platform", so the
					// object is treated as not locked.
					if (platdef == null || platdef.equals(CICSRegionGroupDefinitionType.PLATDEF.getUnsupportedValue()) || platdef.isEmpty()) {
						//No info, so lets default allow - if prop was locked by platform return false.
						return !boolval;
					}
					// When a platform definition is present the object counts as locked, so the
					// result equals the expected value: true for "locked?" and false for "not
					// locked?".
					return boolval;
				} else {
					//Other objects are never locked by a platform 
					return !boolval;
				}
			}
		}
		return false;
	}

	private static ICICSOperation getTargetOperation(String operationName) {
		// Example: "XYZ" equals its upper-case form, so it is looked up on ICICSOperation, while
		// "xyz" is looked up on SystemManagerActions. The English locale keeps the comparison
		// independent of the default locale's case rules.
		if (operationName.equals((operationName.toUpperCase(Locale.ENGLISH)))) {
			return getOperation(ICICSOperation.class, operationName);
		} else {
			return getOperation(SystemManagerActions.class, operationName);
		}
	}

	/**
	 * getField finds only public fields, including inherited ones. The field is read statically
	 * with a null target. A missing or inaccessible field is logged, and null is returned.
	 */
	private static ICICSOperation getOperation(Class<?> clazz, String operationName) {
		try {
			Field field = clazz.getField(operationName);
			return (ICICSOperation) field.get(null);
		} catch (NoSuchFieldException e) {
			Debug.error(logger, CICSActionPropertyTester.class.getName(), "getOperation", e);
		} catch (IllegalArgumentException e) {
			Debug.error(logger, CICSActionPropertyTester.class.getName(), "getOperation", e);
		} catch (IllegalAccessException e) {
			Debug.error(logger, CICSActionPropertyTester.class.getName(), "getOperation", e);
		}
		return null;
	}

}
