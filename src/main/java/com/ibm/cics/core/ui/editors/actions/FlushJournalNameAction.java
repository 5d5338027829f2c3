/*
 * Action delegate that runs the Flush system management action on selected journal names. It
 * supplies a default operation UI delegate that wraps a PerformExecutionDelegate for Flush, labels
 * targets with CICSObjectLabelProvider and takes every selected element as a target. It exposes
 * perform and Flush as enablement test variables and allows more than one journal name to be
 * selected.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.ops.delegates.PerformExecutionDelegate;
import com.ibm.cics.eclipse.common.ops.DefaultOperationUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.IJournalName;
import com.ibm.cics.sm.comm.SystemManagerActions;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Action to flush Journal Names
 * 
 */
public class FlushJournalNameAction extends AbstractPerformOperationActionDelegate<IJournalName> {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	@Override
	protected IOperationUIDelegate<? super IJournalName> getOperationUIDelegate()
			throws AbstractPerformOperationActionDelegate.CICSObjectActionException {
		return new DefaultOperationUIDelegate(new PerformExecutionDelegate(
				SystemManagerActions.Flush), new CICSObjectLabelProvider());
	}

	@Override
	protected List<? extends IJournalName> getTargets(ISelection selection) {
		// The selection is assumed to be an IStructuredSelection whose elements are all
		// IJournalName. The list is returned through an unchecked conversion, without filtering.
		return ((IStructuredSelection) selection).toList();
	}

	@Override
	protected Map<String, String> getEnablementTestVariables() {
		// The variables are built by the inherited helper from the action kind "perform" and the
		// action name "Flush".
		return generateEnablementTestVariables("perform", "Flush"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	protected boolean singleSelectionOnly() {
		// Returning false lets one operation flush several selected journal names.
		return false;
	}

}
