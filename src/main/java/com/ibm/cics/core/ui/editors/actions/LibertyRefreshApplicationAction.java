/*
 * Runs the Liberty refresh-application operation on selected JVM servers: a new
 * LibertyRefreshApplicationDelegate is made for each request, the structured selection's elements
 * become the targets, and it reports that it is not limited to single selections.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.ops.delegates.LibertyRefreshApplicationDelegate;
import com.ibm.cics.eclipse.common.ops.IOperationUIDelegate;
import com.ibm.cics.model.IJVMServer;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class LibertyRefreshApplicationAction extends AbstractPerformOperationActionDelegate<IJVMServer> {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM 5655-Y04 " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2009, 2015 " + //$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with IBM Corp."; //$NON-NLS-1$
	
	@Override
	protected IOperationUIDelegate<IJVMServer> getOperationUIDelegate() throws CICSObjectActionException {
		return new LibertyRefreshApplicationDelegate();
	}

	@Override
	protected List<IJVMServer> getTargets(ISelection selection) {
		// The list is cast unchecked, so the selection must hold only IJVMServer objects.
		return ((IStructuredSelection) selection).toList();
	}

	@Override
	protected boolean singleSelectionOnly() {
		return false;
	}
	
	@Override
	protected Map<String, String> getEnablementTestVariables() {
		// LibertyRefreshApplication is the operation name passed with the perform verb for the
		// enablement test.
		return generateEnablementTestVariables("perform", "LibertyRefreshApplication");
	}
	
}
