/*
 * Lookup tables used for enablement that link CICS types to status attributes and definition types
 * to installed types. The constructor registers only the bundle and bundle definition types, so
 * every other type gets null from all three getters. The maps are never changed after
 * construction.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.model.BundleDefinitionType;
import com.ibm.cics.core.model.BundleType;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSEnum;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.HashMap;
import java.util.Map;

public class EnablementMap {
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2016 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private Map<ICICSType<?>, ICICSAttribute<? extends ICICSEnum>> statusAttributes = new HashMap<>();
	private Map<ICICSType<? extends IDefinition>, ICICSAttribute<? extends ICICSEnum>> definitionStatusAttributes = new HashMap<>();
	private Map<ICICSType<? extends IDefinition>, ICICSType<?>> definitionTypeToInstalledType =  new HashMap<>();
	
	public EnablementMap() {
		statusAttributes.put(BundleType.getInstance(), BundleType.STATUS);
		definitionStatusAttributes.put(BundleDefinitionType.getInstance(), BundleDefinitionType.STATUS);
		definitionTypeToInstalledType.put(BundleDefinitionType.getInstance(), BundleType.getInstance());
	}

	/**
	 * Keyed by installed resource type. For example, BundleType gives BundleType.STATUS, while a
	 * definition type gives null.
	 */
	public ICICSAttribute<? extends ICICSEnum> getEnablement(ICICSType<? extends ICICSObject> target) {
		return statusAttributes.get(target);
	}
	
	/**
	 * Keyed by definition type. BundleDefinitionType gives its STATUS attribute, and an installed
	 * type such as BundleType gives null.
	 */
	public ICICSAttribute<? extends ICICSEnum> getDefinitionEnablement(ICICSType<? extends ICICSObject> target) {
		return definitionStatusAttributes.get(target);
	}
	
	/**
	 * Maps a definition type to the type its resources have once installed; BundleDefinitionType
	 * maps to BundleType.
	 */
	public ICICSType<?> getInstallType(ICICSType<? extends IDefinition> definition) {
		return definitionTypeToInstalledType.get(definition);
	}

}
