/*
 * Runs the JVM stack trace operation on one or more JVM servers chosen in a viewer. The inherited
 * action flow gets its targets from this class, which are every element of the structured
 * selection. It also gets a new PerformJVMStacktraceDelegate that does the work. Multiple
 * selection is allowed, and enablement is tested with the "perform" and "PerformJVMStackTrace"
 * variables.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.PerformJVMStacktraceDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.IJVMServer;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Perform JVM Stacktrace action handler.
 */
public class PerformJVMStacktraceAction extends AbstractPerformOperationActionDelegate<IJVMServer>{
	
	
static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2021 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public PerformJVMStacktraceAction() {
	}
	
	
	
	@Override
	protected IOperationUIDelegate<IJVMServer> getOperationUIDelegate() throws CICSObjectActionException {
		return new PerformJVMStacktraceDelegate();
	}

	@Override
	protected List<IJVMServer> getTargets(ISelection selection) {
		// The selection must be an IStructuredSelection whose elements are all JVM servers,
		// because the list is cast without checks.
		return ((IStructuredSelection) selection).toList();
	}

	@Override
	protected boolean singleSelectionOnly() {
		return false;
	}
	
	
	@Override
	protected Map<String, String> getEnablementTestVariables() {
		return generateEnablementTestVariables("perform", "PerformJVMStackTrace");
	}

}
