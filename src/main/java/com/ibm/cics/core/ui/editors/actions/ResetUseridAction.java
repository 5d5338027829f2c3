/*
 * Runs the ResetUserid operation on the selected CPSM managers, building a new
 * ResetUseridUIDelegate each time one is asked for. Any number of managers may be selected, and
 * enablement is tested with the perform/ResetUserid variables.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.ResetUseridUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.ICPSMManager;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class ResetUseridAction extends AbstractPerformOperationActionDelegate<ICPSMManager> {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 " + //$NON-NLS-1$
			"(c) Copyright Example Corp. 2018 " + //$NON-NLS-1$
			"All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
			"Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	@Override
	protected IOperationUIDelegate<ICPSMManager> getOperationUIDelegate() throws CICSObjectActionException {
		// The delegate is built without the target list, unlike the recording removal action.
		return new ResetUseridUIDelegate();
	}

	@Override
	protected List<ICPSMManager> getTargets(ISelection selection) {
		// Casts the raw selection list unchecked, so a non-structured selection throws
		// ClassCastException.
		return ((IStructuredSelection) selection).toList();
	}

	@Override
	protected Map<String, String> getEnablementTestVariables() {
		return generateEnablementTestVariables("perform", "ResetUserid"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	protected boolean singleSelectionOnly() {
		// Several managers can be handled in one operation.
		return false;
	}

}
