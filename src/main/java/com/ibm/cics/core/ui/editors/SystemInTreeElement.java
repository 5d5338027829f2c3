/*
 * Wraps a region definition reference as a tree node with a parent link, labelled by the region's
 * name, and carries an error flag that callers set and read through setError and hasError.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.model.ICICSRegionDefinitionReference;

/**
 * A system in the region definitions tree
 *
 */
public class SystemInTreeElement implements ICICSTreeElement, ICICSTreeElementErrorStatus {

	static final String COPYRIGHT =
		"Licensed Materials - Property of IBM " +
		"5655-Y04 (c) Copyright IBM Corp. 2013, 2014 " +
		"All Rights Reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp."; //$NON-NLS-1$

	private ICICSRegionDefinitionReference system;
	private ICICSTreeElement parent;
	
	/**
	 * Starts false and changes only through setError; nothing in this class derives it from the
	 * reference.
	 */
	private boolean hasError;

	public SystemInTreeElement(ICICSTreeElement parent, ICICSRegionDefinitionReference system) {
		super();
		this.parent = parent;
		this.system = system;
	}
	
	@Override
	public ICICSRegionDefinitionReference getCICSObjectReference() {
		return system;
	}
	
	@Override
	public String getLabel() {
		return system.getName();
	}

	@Override
	public String toString() {
		// Includes the identity hash so distinct nodes with the same name can be told apart.
		return "SystemInTreeElement[" + getLabel() + "]@" + hashCode(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public ICICSTreeElement getParent() {
		return parent;
	}

	public void setError(boolean hasError) {
		this.hasError = hasError;
	}
	
	public boolean hasError() {
		return hasError;
	}

}
