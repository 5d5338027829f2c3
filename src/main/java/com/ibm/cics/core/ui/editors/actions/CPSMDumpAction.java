/*
 * Requests a CPSM dump for the selected CPSM managers. getTargets passes the structured selection
 * through, a new CPSMDumpUIDelegate runs the operation, and enablement is tested against the
 * CPSMDump perform action.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.CPSMDumpUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.ICPSMManager;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class CPSMDumpAction extends AbstractPerformOperationActionDelegate<ICPSMManager>{

	static final String COPYRIGHT = 
			"Licensed Materials - Property of Examplesoft 5655-Y04 (c) Copyright Examplesoft Ltd. 2018 All Rights Reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

	@Override	
	protected IOperationUIDelegate<ICPSMManager> getOperationUIDelegate()
			throws CICSObjectActionException {
		return new CPSMDumpUIDelegate();
	}

	@Override
	protected List<ICPSMManager> getTargets(ISelection selection) {
		// Unchecked: every selected element is assumed to be an ICPSMManager.
		return ((IStructuredSelection)selection).toList();
	}	

	@Override
	protected Map<String, String> getEnablementTestVariables() {
		return generateEnablementTestVariables("perform", "CPSMDump"); //$NON-NLS-1$
	}

	@Override
	protected boolean singleSelectionOnly() {
		// Not limited to a single selection, so several managers can be targeted together.
		return false;
	}
	
}
