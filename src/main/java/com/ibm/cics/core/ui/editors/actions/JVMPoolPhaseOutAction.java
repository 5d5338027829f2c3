/*
 * Runs the JVM pool phase-out operation on the selected JVM pools, pairing a new
 * JVMPoolPhaseOutUIDelegate with the selection's elements as targets; it reports that it is not
 * limited to single selections.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.JVMPoolPhaseOutUIDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.IJVMPool;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class JVMPoolPhaseOutAction extends AbstractPerformOperationActionDelegate<IJVMPool> {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM 5655-Y04 " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2009, 2015 " + //$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	@Override
	protected IOperationUIDelegate<IJVMPool> getOperationUIDelegate() throws CICSObjectActionException {
		return new JVMPoolPhaseOutUIDelegate();
	}

	@Override
	protected List<IJVMPool> getTargets(ISelection selection) {
		// The list is returned unchecked, so every selected item must be an IJVMPool for later
		// typed use to work.
		return ((IStructuredSelection)selection).toList();
	}
	
	@Override
	protected Map<String, String> getEnablementTestVariables() {
		// JVMPoolPhaseOut is the operation name the base class uses to build the enablement
		// variables.
		return generateEnablementTestVariables("perform", "JVMPoolPhaseOut");
	}

	@Override
	protected boolean singleSelectionOnly() {
		return false;
	}

}
