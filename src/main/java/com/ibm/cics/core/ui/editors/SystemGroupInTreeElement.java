/*
 * Wraps a region group definition reference as a node in a tree, keeping the node's parent so
 * callers can walk upward. The label is the group's name, and both fields are fixed at
 * construction.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.model.ICICSRegionGroupDefinitionReference;

/**
 * A system group in the region definitions tree
 *
 */
public class SystemGroupInTreeElement implements ICICSTreeElement {

	static final String COPYRIGHT =
		"Licensed Materials - Property of IBM " +
		"5655-Y04 (c) Copyright IBM Corp. 2013, 2014 " +
		"All Rights Reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp."; //$NON-NLS-1$

	private final ICICSRegionGroupDefinitionReference group;
	private final ICICSTreeElement parent;
	
	public SystemGroupInTreeElement(ICICSTreeElement parent, ICICSRegionGroupDefinitionReference group) {
		super();
		this.parent = parent;
		this.group = group;
	}

	@Override
	public ICICSRegionGroupDefinitionReference getCICSObjectReference() {
		return group;
	}

	@Override
	public String getLabel() {
		return group.getGroup();
	}
	
	@Override
	public String toString() {
		// Appends the identity-based hashCode, so two nodes wrapping the same group still print
		// differently.
		return "SystemGroupInTreeElement[" + group.getGroup() + "]@" + hashCode(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public ICICSTreeElement getParent() {
		return parent;
	}
}
