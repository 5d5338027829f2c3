package com.ibm.cics.core.ui.editors;

import com.ibm.cics.model.ICICSObjectReference;

/**
 * Placeholder element shown in a tree while its real elements are still being fetched. It refers
 * to no CICS object and has no parent.
 */
public class LoadingTreeElement implements ICICSTreeElement {


	@Override
	public ICICSObjectReference<?> getCICSObjectReference() {
		// The placeholder names no CICS object, so callers get null here.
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
		// The identity hash tells placeholders apart in traces.
		return "LoadingTreeElement@" + hashCode(); //$NON-NLS-1$
	}
}
