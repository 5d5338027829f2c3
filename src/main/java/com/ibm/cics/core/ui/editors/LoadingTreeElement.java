package com.ibm.cics.core.ui.editors;

import com.ibm.cics.model.ICICSObjectReference;

/**
 * Placeholder element shown in a tree while its real elements are still being fetched. It refers
 * to no CICS object and has no parent.
 */
public class LoadingTreeElement implements ICICSTreeElement {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2013, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	@Override
	public ICICSObjectReference<?> getCICSObjectReference() {
		return null;
	}

	@Override
	public String getLabel() {
		return Messages.getString("LoadingTreeElement.loading"); //$NON-NLS-1$
	}

	@Override
	public ICICSTreeElement getParent() {
		return null;
	}

	@Override
	public String toString() {
		return "LoadingTreeElement@" + hashCode(); //$NON-NLS-1$
	}
}
