/*
 * Performs the ShutdownNormal operation on the selected regions through a new
 * ShutdownNormalDelegate for each call. Every element of the structured selection is a target,
 * several regions may be shut down together, and enablement uses the perform/ShutdownNormal
 * variables.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.ShutdownNormalDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.IRegion;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class ShutdownNormalAction extends AbstractPerformOperationActionDelegate<IRegion> {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 " + //$NON-NLS-1$
			"(c) Copyright Example Corp. 2009, 2016 " + //$NON-NLS-1$
			"All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
			"Schedule Contract with Example Corp."; //$NON-NLS-1$

	@Override
	protected IOperationUIDelegate<IRegion> getOperationUIDelegate() throws CICSObjectActionException {
		return new ShutdownNormalDelegate();
	}
		
	@Override
	protected List<IRegion> getTargets(ISelection selection) {
		// Casts unchecked, so a non-structured selection throws ClassCastException and each
		// element is assumed to be a region.
		return ((IStructuredSelection)selection).toList();
	}
	
	@Override
	protected boolean singleSelectionOnly() {
		return false;
	}

	@Override
	protected Map<String, String> getEnablementTestVariables() {
		// Uses the same perform key as the immediate shutdown action, with ShutdownNormal as the
		// operation name.
		return generateEnablementTestVariables("perform", "ShutdownNormal"); //$NON-NLS-1$ //$NON-NLS-2$
	}

}
