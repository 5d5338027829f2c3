package com.ibm.cics.core.ui.editors;

import com.ibm.cics.model.ICMASListReference;

/**
 * A CMAS in a tree of CMASes, for example the CMAS picker of the CICSplex assign and unassign
 * operations.
 */
public class CMASInTreeElement implements ICICSTreeElement {


	private final ICICSTreeElement parent;
	private final ICMASListReference cmas;

	/**
	 * @param parent the parent element, or null for an element at the top of the tree
	 * @param cmas reference to the CMAS; it must not be null, the label is its name
	 */
	public CMASInTreeElement(ICICSTreeElement parent, ICMASListReference cmas) {
		super();
		this.parent = parent;
		this.cmas = cmas;
	}

	@Override
	public ICMASListReference getCICSObjectReference() {
		return cmas;
	}

	@Override
	public String getLabel() {
		// The name is read from the reference on each call, so a null reference fails here.
		return cmas.getName();
	}

	@Override
	public ICICSTreeElement getParent() {
		return parent;
	}

	@Override
	public String toString() {
		// Includes the identity hash code, since two elements can have the same label.
		return "CMASInTreeElement[" + getLabel() + "]@" + hashCode(); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
